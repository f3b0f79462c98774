/*
 * Shows one of eleven kinds of server-supplied lists in a searchable scrolling list and reports
 * the row the user taps to whoever set the shared callback in GlobalClass. The integer extra
 * "position" is read once in onCreate. It decides which serialized list is read from the intent,
 * and the adapter and its filter branch on that same value field to render, search and report
 * rows. Typing in the search box runs the adapter's Filter over the full list, and emptying the
 * box rebuilds the adapter from the full list. A tap sends a name, an id and a kind tag through
 * the callback, then closes the screen with a slide-down transition.
 */
package fragment.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvabex.R;

import java.util.ArrayList;

import model.response.CarDataResponse;
import model.response.CarModeDataResponse;
import model.response.CarRegistrationDataResponse;
import model.response.CarShapeDataResponse;
import model.response.CustomerAddressListDataResponse;
import model.response.EmirateListDataResponse;
import model.response.EmirateWiseAreaDataResponse;
import model.response.GetJobCategoryDataResponse;
import model.response.GetJobSubCategoryDataResponse;

import util.GlobalClass;
import util.RecycleCallBack;

public class CommonListActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private DataAdapter dataAdapter;
    EditText et_search;
    /**
     * Selected list kind, 1 to 11, taken from the "position" extra. Any other number matches no
     * branch in onCreate, the adapter or the filter, so list stays null and the screen shows no
     * rows.
     */
    int value;
    /**
     * Copied from GlobalClass.recycleCallBack once in onCreate. Whatever listener is set there
     * before this screen starts receives every selection and cancel; replacing the static field
     * later does not reach this screen.
     */
    RecycleCallBack recycleCallBack;
    /**
     * Kept so the anonymous listeners can hand the activity to the GlobalClass keyboard and
     * preference helpers.
     */
    Activity activity = null;
    /**
     * Full unfiltered list exactly as read from the intent. Its element type depends on value, so
     * every read casts to that kind's response class. It is kept so a fresh adapter with all rows
     * can be built whenever the search box empties.
     */
    ArrayList<?> list;
    ArrayList<CarRegistrationDataResponse> Assistlist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_list);
        activity = this;
        recycleCallBack = GlobalClass.recycleCallBack;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        recyclerView = findViewById(R.id.car_list_recyler);
        et_search = findViewById(R.id.et_search);
        // The starting intent must carry extras. getInt returns 0 when "position" is absent, and 0
        // matches none of the branches below.
        Bundle bundle = getIntent().getExtras();
        value = bundle.getInt("position");
        // Each kind reads its list under its own key. If the caller used a different key,
        // getSerializable yields null and the screen stays empty.
        if (value == 1) {
            list = (ArrayList<?>) bundle.getSerializable("CarCompanyList");
        } else if (value == 2) {
            list = (ArrayList<?>) bundle.getSerializable("CarModelList");
        } else if (value == 3) {
            list = (ArrayList<?>) bundle.getSerializable("EmirateList");
        } else if (value == 4) {
            list = (ArrayList<?>) bundle.getSerializable("EmirateWiseAreaList");
        } else if (value == 5) {
            list = (ArrayList<?>) bundle.getSerializable("CarShapeList");
        } else if (value == 6) {
            list = (ArrayList<?>) bundle.getSerializable("AddressList");
        } else if (value == 7) {
            list = (ArrayList<?>) bundle.getSerializable("JobCategoryList");
        } else if (value == 8) {
            list = (ArrayList<?>) bundle.getSerializable("GetJobSubCategory");
        } else if (value == 9) {
            list = (ArrayList<?>) bundle.getSerializable("AddCarList");
        } else if (value == 10) {
            list = (ArrayList<?>) bundle.getSerializable("AssistAddCarList");
        } else if (value == 11) {
            list = (ArrayList<?>) bundle.getSerializable("BuyAddressList");
        }
        // The adapter stores this same list reference in both of its fields rather than copying
        // it.
        dataAdapter = new DataAdapter(list);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(dataAdapter);
        // Tapping the background container only hides the soft keyboard; the search text and the
        // shown rows are left as they are.
        RelativeLayout relativeTouch = findViewById(R.id.relative_touch_cointainer);
        relativeTouch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalClass.HideKeyborad(activity);
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text goes through the adapter's Filter, which always searches the full
                // list, so both narrowing and widening a query work without reusing earlier
                // results. For example, typing "ab" and then deleting back to "a" filters every
                // row again for "a".
                if (s.length() > 0) {
                    Log.e("Cs", "" + s);
                    // Filter.filter runs performFiltering on a worker thread and then delivers
                    // publishResults on the main thread.
                    dataAdapter.getFilter().filter(s);
                } else {
                    // An empty box skips filtering and installs a new adapter over the full list.
                    // This also drops the old adapter's cached Filter and its filtered dataList.
                    dataAdapter = new DataAdapter(list);
                    recyclerView.setAdapter(dataAdapter);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The clear button only empties the text. The onTextChanged call that follows, with length
        // 0, is what restores the full list.
        ImageView mClearText = findViewById(R.id.btn_clear_text);
        mClearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalClass.HideKeyborad(activity);
                EditText searchtext = findViewById(R.id.et_search);
                searchtext.setText("");
            }
        });
        ImageView mBackIcon = findViewById(R.id.search_icon_header_back);
        mBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalClass.HideKeyborad(activity);
                // Checked case by case, only kind 3 sends a Cancel callback, with position 0 and
                // an empty id and tag. Every other kind closes without notifying the callback.
                if (value == 3)
                    recycleCallBack.recCallBack(0, "Cancel", "", "");
                else if (value == 3)
                    recycleCallBack.recCallBack(0, "Cancel", "", "");
                else if (value == 3)
                    recycleCallBack.recCallBack(0, "Cancel", "", "");
                // onBackPressed is overridden at the end of the class to finish with the custom
                // slide-down transition.
                onBackPressed();
            }
        });

        // The cancel text button behaves exactly like the back icon: it hides the keyboard, sends
        // the kind 3 Cancel, and closes.
        TextView mBackPress = findViewById(R.id.btn_car_cancel);
        mBackPress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GlobalClass.HideKeyborad(activity);

                if (value == 3)
                    recycleCallBack.recCallBack(0, "Cancel", "", "");
                else if (value == 3)
                    recycleCallBack.recCallBack(0, "Cancel", "", "");
                else if (value == 3)
                    recycleCallBack.recCallBack(0, "Cancel", "", "");
                onBackPressed();
            }
        });
    }

    /**
     * Adapter for whichever kind value selects. It casts every element to that kind's response
     * class, so a list whose elements do not match value throws ClassCastException when a row is
     * bound or filtered.
     */
    public class DataAdapter extends RecyclerView.Adapter<DataAdapter.MyViewHolder> implements Filterable {

        /**
         * Scratch fields shared by all rows. Binding writes name for the title, and each click
         * handler recomputes name before sending, because a later bind of another row may have
         * overwritten it.
         */
        String name, id;
        /**
         * Rows currently shown. Construction sets it to the full list, and publishResults swaps it
         * for each filter result.
         */
        private ArrayList<?> dataList;
        /**
         * Full list that every query searches. It is never reassigned after construction, so
         * filtering never loses rows.
         */
        private ArrayList<?> arraylist;
        /**
         * Created lazily on the first getFilter call and reused for the adapter's lifetime.
         */
        private Filter filter;

        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView title;
            private CardView card_view;

            public MyViewHolder(View view) {
                super(view);
                title = view.findViewById(R.id.title_name);
                card_view = view.findViewById(R.id.card_view);

            }
        }

        /**
         * Both fields start out as the same list reference. Later only dataList changes, while
         * arraylist keeps pointing at the original.
         */
        public DataAdapter(ArrayList<?> dataList) {
            this.dataList = dataList;
            this.arraylist = dataList;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false because RecyclerView attaches the row view itself.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_car_data_list, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // Each branch sets the title text and attaches a click listener that captures position
            // as it was at bind time.
            if (value == 1) {
                name = ((CarDataResponse) dataList.get(position)).getCompanyName();
                holder.title.setText(name);
                holder.card_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickAnimation(v);
                        name = ((CarDataResponse) dataList.get(position)).getCompanyName();
                        id = ((CarDataResponse) dataList.get(position)).getID();
                        // Callback arguments are the row position, the text, the row id, and the
                        // kind as a string equal to value.
                        recycleCallBack.recCallBack(position, name, id, "1");
                        onBackPressed();
                    }
                });
            } else if (value == 2) {
                name = ((CarModeDataResponse) dataList.get(position)).getCarModel();
                holder.title.setText(name);
                holder.card_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickAnimation(v);
                        // The sent name is not the shown title: it is the model and the
                        // description joined by "@". For example, model "X1" with description
                        // "Sport" gives "X1@Sport", so the receiver has to split on "@".
                        name = ((CarModeDataResponse) dataList.get(position)).getCarModel() + "@" + ((CarModeDataResponse) dataList.get(position)).getDescription();
                        id = ((CarModeDataResponse) dataList.get(position)).getID();
                        recycleCallBack.recCallBack(position, name, id, "2");
                        onBackPressed();
                    }
                });
            } else if (value == 3) {
                name = ((EmirateListDataResponse) dataList.get(position)).getName();
                holder.title.setText(name);
                holder.card_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickAnimation(v);
                        name = ((EmirateListDataResponse) dataList.get(position)).getName();
                        id = ((EmirateListDataResponse) dataList.get(position)).getID();
                        recycleCallBack.recCallBack(position, name, id, "3");
                        onBackPressed();
                    }
                });
            } else if (value == 4) {
                name = ((EmirateWiseAreaDataResponse) dataList.get(position)).getArea();
                holder.title.setText(name);
                holder.card_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickAnimation(v);
                        name = ((EmirateWiseAreaDataResponse) dataList.get(position)).getArea();
                        id = ((EmirateWiseAreaDataResponse) dataList.get(position)).getID();
                        recycleCallBack.recCallBack(position, name, id, "4");
                        onBackPressed();
                    }
                });
            } else if (value == 5) {
                name = ((CarShapeDataResponse) dataList.get(position)).getShape();
                holder.title.setText(name);
                holder.card_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickAnimation(v);
                        name = ((CarShapeDataResponse) dataList.get(position)).getShape();
                        id = ((CarShapeDataResponse) dataList.get(position)).getID();
                        recycleCallBack.recCallBack(position, name, id, "5");
                        onBackPressed();

                    }
                });
            } else if (value == 6) {
                // Address rows show only the address type as their title.
                name = ((CustomerAddressListDataResponse) dataList.get(position)).getAddressType();
                holder.title.setText(name);
                holder.card_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickAnimation(v);
                        name = ((CustomerAddressListDataResponse) dataList.get(position)).getAddressType();
                        id = ((CustomerAddressListDataResponse) dataList.get(position)).getId();
                        recycleCallBack.recCallBack(position, name, id, "6");
                        onBackPressed();
                    }
                });
            } else if (value == 7) {
                name = ((GetJobCategoryDataResponse) dataList.get(position)).getCategoryName();
                holder.title.setText(name);
                holder.card_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickAnimation(v);
                        name = ((GetJobCategoryDataResponse) dataList.get(position)).getCategoryName();
                        id = ((GetJobCategoryDataResponse) dataList.get(position)).getId();
                        recycleCallBack.recCallBack(position, name, id, "7");
                        onBackPressed();
                    }
                });
            } else if (value == 8) {
                name = ((GetJobSubCategoryDataResponse) dataList.get(position)).getSubCategoryName();
                holder.title.setText(name);
                holder.card_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickAnimation(v);
                        name = ((GetJobSubCategoryDataResponse) dataList.get(position)).getSubCategoryName();
                        id = ((GetJobSubCategoryDataResponse) dataList.get(position)).getId();
                        recycleCallBack.recCallBack(position, name, id, "8");
                        onBackPressed();
                    }
                });
            } else if (value == 9) {
                // Car rows show the model and the plate joined by a hyphen. For example, "X1" and
                // "1234" give "X1-1234".
                name = ((CarRegistrationDataResponse) dataList.get(position)).getCarModel()
                        + "-" + ((CarRegistrationDataResponse) dataList.get(position)).getPlateNo();
                holder.title.setText(name);
                holder.card_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickAnimation(v);
                        name = ((CarRegistrationDataResponse) dataList.get(position)).getCarModel()
                                + "-" + ((CarRegistrationDataResponse) dataList.get(position)).getPlateNo();
                        id = ((CarRegistrationDataResponse) dataList.get(position)).getId();

                        // The chassis number and the km reading are written to preferences before
                        // the callback fires, so the receiver can read them as soon as it is
                        // notified.
                        GlobalClass.savePreferences("Car_Chassis_no", ((CarRegistrationDataResponse) dataList.get(position)).getChassisNo(), activity);
                        GlobalClass.savePreferences("ReturnCarKm", ((CarRegistrationDataResponse) dataList.get(position)).getKmDriven(), activity);

                        // Both start at 0, and 0 is what gets sent when the km text does not parse
                        // as a number.
                        int intValue = 0, decimal = 0;

                        try {
                            // Casting the parsed double truncates toward zero. For example,
                            // "12345.9" becomes 12345.
                            intValue = (int) Double.parseDouble(((CarRegistrationDataResponse) dataList.get(position)).getKmDriven());
                            // Formatting an int with %d and parsing it back returns the same int,
                            // so decimal ends up equal to intValue.
                            decimal = Integer.parseInt(String.format("%d", intValue));
                        } catch (NumberFormatException nfe) {
                            nfe.printStackTrace();
                        }
                        // For this kind only, the first argument carries the truncated km reading
                        // instead of the row position.
                        recycleCallBack.recCallBack(decimal, name, id, "9");
                        onBackPressed();
                    }
                });
            } else if (value == 10) {
                // Plate-only title. The click sends the plate as the name.
                name = ((CarRegistrationDataResponse) dataList.get(position)).getPlateNo();
                holder.title.setText(name);
                holder.card_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickAnimation(v);
                        name = ((CarRegistrationDataResponse) dataList.get(position)).getPlateNo();
                        recycleCallBack.recCallBack(position, name, id, "10");
                        onBackPressed();
                    }
                });
            } else if (value == 11) {
                name = ((CustomerAddressListDataResponse) dataList.get(position)).getAddressType();
                holder.title.setText(name);
                holder.card_view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ClickAnimation(v);
                        name = ((CustomerAddressListDataResponse) dataList.get(position)).getAddressType();
                        // The sent id joins the address id and its area id with "@". For example,
                        // id "12" and area "5" give "12@5".
                        id = ((CustomerAddressListDataResponse) dataList.get(position)).getId()
                                + "@" + ((CustomerAddressListDataResponse) dataList.get(position)).getAreaId();
                        recycleCallBack.recCallBack(position, name, id, "11");
                        onBackPressed();
                    }
                });
            }
        }

        /**
         * Fades the tapped card from 30% to full opacity over 4000 ms as touch feedback.
         */
        private void ClickAnimation(View view) {
            Animation anim = new AlphaAnimation(0.3f, 1.0f);
            anim.setDuration(4000);
            view.startAnimation(anim);
        }

        @Override
        public int getItemCount() {
            // A null list, from an unknown kind or a missing extra, yields zero rows instead of a
            // failure.
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public Filter getFilter() {
            // One Filter serves every keystroke, so a new query cancels the older pending ones.
            if (filter == null) filter = new Filter() {
                @Override
                protected void publishResults(CharSequence charSequence,
                                              FilterResults filterResults) {

                    //noinspection unchecked
                    dataList = ((ArrayList<?>) filterResults.values);
                    // refresh the list with filtered data
                    notifyDataSetChanged();
                }

                @Override
                protected FilterResults performFiltering(CharSequence charSequence) {

                    // Values 10 and 11 match the plate and the address type that their rows show.
                    FilterResults results = new FilterResults();
                    // Every kind follows the same pattern. It lowercases the query, walks
                    // arraylist, keeps items whose searched text contains the query, and reports
                    // the kept list and its size.
                    if (value == 1) {
                        ArrayList<CarDataResponse> filterList = new ArrayList<>();
                        // Lowercasing both the query and each item's text makes the match ignore
                        // case. For example, "AB" matches "Abc".
                        charSequence = charSequence.toString().toLowerCase();
                        String data;
                        for (int i = 0; i < arraylist.size(); i++) {
                            data = ((CarDataResponse) arraylist.get(i)).getCompanyName();
                            if (data.toLowerCase().contains(charSequence.toString().toLowerCase())) {
                                filterList.add(((CarDataResponse) arraylist.get(i)));
                            }
                        }
                        results.count = filterList.size();
                        results.values = filterList;
                    } else if (value == 2) {
                        ArrayList<CarModeDataResponse> filterList = new ArrayList<>();
                        charSequence = charSequence.toString().toLowerCase();
                        String data;
                        for (int i = 0; i < arraylist.size(); i++) {
                            // Only the model is searched, not the description that a click
                            // appends.
                            data = ((CarModeDataResponse) arraylist.get(i)).getCarModel();
                            if (data.toLowerCase().contains(charSequence.toString().toLowerCase())) {
                                filterList.add(((CarModeDataResponse) arraylist.get(i)));
                            }
                        }
                        results.count = filterList.size();
                        results.values = filterList;
                    } else if (value == 3) {
                        ArrayList<EmirateListDataResponse> filterList = new ArrayList<>();
                        charSequence = charSequence.toString().toLowerCase();
                        String data;
                        for (int i = 0; i < arraylist.size(); i++) {
                            data = ((EmirateListDataResponse) arraylist.get(i)).getName();
                            if (data.toLowerCase().contains(charSequence.toString().toLowerCase())) {
                                filterList.add(((EmirateListDataResponse) arraylist.get(i)));
                            }
                        }
                        results.count = filterList.size();
                        results.values = filterList;
                    } else if (value == 4) {
                        ArrayList<EmirateWiseAreaDataResponse> filterList = new ArrayList<>();
                        charSequence = charSequence.toString().toLowerCase();
                        String data;
                        for (int i = 0; i < arraylist.size(); i++) {
                            data = ((EmirateWiseAreaDataResponse) arraylist.get(i)).getArea();
                            if (data.toLowerCase().contains(charSequence.toString().toLowerCase())) {
                                filterList.add(((EmirateWiseAreaDataResponse) arraylist.get(i)));
                            }
                        }
                        results.count = filterList.size();
                        results.values = filterList;
                    } else if (value == 5) {
                        ArrayList<CarShapeDataResponse> filterList = new ArrayList<>();
                        charSequence = charSequence.toString().toLowerCase();
                        String data;
                        for (int i = 0; i < arraylist.size(); i++) {
                            data = ((CarShapeDataResponse) arraylist.get(i)).getShape();
                            if (data.toLowerCase().contains(charSequence.toString().toLowerCase())) {
                                filterList.add(((CarShapeDataResponse) arraylist.get(i)));
                            }
                        }
                        results.count = filterList.size();
                        results.values = filterList;
                    } else if (value == 6) {
                        ArrayList<CustomerAddressListDataResponse> filterList = new ArrayList<>();
                        charSequence = charSequence.toString().toLowerCase();
                        String data;
                        for (int i = 0; i < arraylist.size(); i++) {
                            // The doubled toLowerCase gives the same string as a single call, so
                            // this matches like the other kinds.
                            data = ((CustomerAddressListDataResponse) arraylist.get(i)).getAddressType();
                            if (data.toLowerCase().toLowerCase().contains(charSequence.toString().toLowerCase())) {
                                filterList.add(((CustomerAddressListDataResponse) arraylist.get(i)));
                            }
                        }
                        results.count = filterList.size();
                        results.values = filterList;
                    } else if (value == 7) {
                        ArrayList<GetJobCategoryDataResponse> filterList = new ArrayList<>();
                        charSequence = charSequence.toString().toLowerCase();
                        String data;
                        for (int i = 0; i < arraylist.size(); i++) {
                            data = ((GetJobCategoryDataResponse) arraylist.get(i)).getCategoryName();
                            if (data.toLowerCase().contains(charSequence.toString().toLowerCase())) {
                                filterList.add(((GetJobCategoryDataResponse) arraylist.get(i)));
                            }
                        }
                        results.count = filterList.size();
                        results.values = filterList;
                    } else if (value == 8) {
                        ArrayList<GetJobSubCategoryDataResponse> filterList = new ArrayList<>();
                        charSequence = charSequence.toString().toLowerCase();
                        String data;
                        for (int i = 0; i < arraylist.size(); i++) {
                            data = ((GetJobSubCategoryDataResponse) arraylist.get(i)).getSubCategoryName();
                            if (data.toLowerCase().contains(charSequence.toString().toLowerCase())) {
                                filterList.add(((GetJobSubCategoryDataResponse) arraylist.get(i)));
                            }
                        }
                        results.count = filterList.size();
                        results.values = filterList;
                    } else if (value == 9) {
                        ArrayList<CarRegistrationDataResponse> filterList = new ArrayList<>();
                        charSequence = charSequence.toString().toLowerCase();
                        String data;
                        for (int i = 0; i < arraylist.size(); i++) {
                            // Company and plate are joined without a separator before matching.
                            // For example, "Abc" and "123" become "abc123", so a query such as
                            // "c12" can span both parts.
                            data = ((CarRegistrationDataResponse) arraylist.get(i)).getCarCompany() +
                                    ((CarRegistrationDataResponse) arraylist.get(i)).getPlateNo();
                            if (data.toLowerCase().contains(charSequence.toString().toLowerCase())) {
                                filterList.add(((CarRegistrationDataResponse) arraylist.get(i)));
                            }
                        }
                        results.count = filterList.size();
                        results.values = filterList;
                    } else if (value == 10) {
                        ArrayList<CarRegistrationDataResponse> filterList = new ArrayList<>();
                        charSequence = charSequence.toString().toLowerCase();
                        String data;
                        for (int i = 0; i < arraylist.size(); i++) {
                            data = ((CarRegistrationDataResponse) arraylist.get(i)).getPlateNo();
                            // The query was already lowercased just above, so a plain contains
                            // still ignores case.
                            if (data.toLowerCase().contains(charSequence.toString())) {
                                filterList.add(((CarRegistrationDataResponse) arraylist.get(i)));
                            }
                        }
                        results.count = filterList.size();
                        results.values = filterList;
                    } else if (value == 11) {
                        ArrayList<CustomerAddressListDataResponse> filterList = new ArrayList<>();
                        charSequence = charSequence.toString().toLowerCase();
                        String data;
                        for (int i = 0; i < arraylist.size(); i++) {
                            data = ((CustomerAddressListDataResponse) arraylist.get(i)).getAddressType();
                            if (data.toLowerCase().contains(charSequence.toString())) {
                                filterList.add(((CustomerAddressListDataResponse) arraylist.get(i)));
                            }
                        }
                        results.count = filterList.size();
                        results.values = filterList;
                    }
                    // When value matches no kind, the results keep a zero count and null values,
                    // and publishing them leaves the list with no rows.
                    return results;
                }
            };
            return filter;
        }
    }

    /**
     * Closes the screen without setting an activity result, so the shared callback is the only
     * channel back to the caller.
     */
    @Override
    public void onBackPressed() {
        finish();
        // Called right after finish so the slide-down exit replaces the default transition, while
        // the screen underneath stays still.
        overridePendingTransition(R.anim.stay_still, R.anim.slide_out_down);

    }
}
