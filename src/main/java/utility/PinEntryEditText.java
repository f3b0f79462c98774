/*
 * Adds no behaviour of its own. All three constructors pass straight to EditText, so it acts as a
 * plain EditText.
 */
package utility;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The field the OTP is typed into.
 */
public class PinEntryEditText extends EditText {

    public PinEntryEditText(Context context) {
        super(context);
    }

    public PinEntryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinEntryEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
