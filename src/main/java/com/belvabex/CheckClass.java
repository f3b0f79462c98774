/*
 * Activity that only sets activity_main as its content view when created.
 */
package com.belvabex;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class CheckClass extends AppCompatActivity {

    private AlertDialog optionsDialog;
    private View optionsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


    }
}
