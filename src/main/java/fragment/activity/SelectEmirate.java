/*
 * Shows a searchable list of strings chosen from string-array resources, picked by the "type",
 * "country" and "Parking" intent extras, and returns the tapped entry through the callback held in
 * GlobalClass.recycleCallBack before closing. onCreate selects the array, copies it into list and
 * hands it to a DataAdapter. Typing in the search box narrows the adapter through its Filter, and
 * empty text rebuilds a fresh adapter on the full list. A row click reports its position and text
 * together with the original "type" value, then finishes the activity with a slide-down
 * transition.
 */
package fragment.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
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
import java.util.Arrays;

import util.GlobalClass;
import util.RecycleCallBack;

public class SelectEmirate extends AppCompatActivity {
	String value;
	ArrayList<String> list;
	String country;
	String Parking;
	String[] array;
	Activity activity = null;
	RecycleCallBack recycleCallBack;
	private RecyclerView recyclerView;
	private DataAdapter dataAdapter;
	EditText et_search;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_list);
		activity = this;
		// The callback is read once from a static field, so it must be set before this activity
		// starts; the row click handler calls it with no null check.
		recycleCallBack = GlobalClass.recycleCallBack;

		Toolbar topToolBar = findViewById(R.id.toolbar);
		setSupportActionBar(topToolBar);
		getSupportActionBar().setDisplayShowTitleEnabled(false);

		// initialization
		recyclerView = (RecyclerView) findViewById(R.id.car_list_recyler);
		et_search = (EditText)findViewById(R.id.et_search);


		GlobalClass.HideKeyborad(activity);

		// The extras bundle must exist and carry "type", since value.equals runs unchecked.
		// "country" is needed only on the branches that compare it. "Parking" is needed only when
		// type matches none of the four known values and country is "Abu Dhabi".
		Bundle bundle = getIntent().getExtras();
		value = bundle.getString("type");
		country = bundle.getString("country");
		Parking = bundle.getString("Parking");
		RelativeLayout back_Layout = (RelativeLayout) findViewById(R.id.search_back_icon);
		back_Layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});

		// Example: type "carDetail" with country "Abu Dhabi" loads abu_dhabi_car_detail. Any type
		// not matched here falls into the last branch, where Abu Dhabi with Parking "standard"
		// (case ignored) gives number_of_hours_standard and any other Parking value gives
		// number_of_hours_primum.
		if (value.equals("emirate")){
			array = this.getResources().getStringArray(R.array.select_country);
		}
		else if (value.equals("carDetail")){
			if (country.equals("Sharjah")){
				array = this.getResources().getStringArray(R.array.sharjah_car_detail);
			}
			else if (country.equals("Abu Dhabi")){
				array = this.getResources().getStringArray(R.array.abu_dhabi_car_detail);
			}
			else {
				array = this.getResources().getStringArray(R.array.car_details);
			}
		}
		else if (value.equals("category")){
			array = this.getResources().getStringArray(R.array.class_value);
		}
		else if (value.equals("parkingType")){
			array = this.getResources().getStringArray(R.array.select_terrif);
		}
		else {
			if (country.equals("Sharjah")){
				array = this.getResources().getStringArray(R.array.number_of_hours_sharjah);
			}
			else if (country.equals("Abu Dhabi")){
				if (Parking.equalsIgnoreCase("Standard")){
					array = this.getResources().getStringArray(R.array.number_of_hours_standard);
				}
				else{
					array = this.getResources().getStringArray(R.array.number_of_hours_primum);
				}
			}
			else {
				array = this.getResources().getStringArray(R.array.number_of_hours);
			}
		}
		// The mutable copy serves as the unfiltered source. Every DataAdapter built from it keeps
		// this same list object as its arraylist and does not copy it.
		list = new ArrayList<>(Arrays.asList(array));





        dataAdapter = new DataAdapter(list);
		RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
		recyclerView.setLayoutManager(mLayoutManager);
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setAdapter(dataAdapter);


		RelativeLayout c_relativeLayout = (RelativeLayout)findViewById(R.id.relative_touch_cointainer);
		c_relativeLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				GlobalClass.HideKeyborad(activity);
			}
		});
		et_search.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

			}
			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
				// Non-empty text filters the current adapter against its own arraylist. Empty text
				// swaps in a new adapter over the full list instead of filtering with "", which
				// shows every row again and drops the old adapter's cached Filter.
				if (charSequence.length() > 0){
					dataAdapter.getFilter().filter(charSequence);
				} else {
					dataAdapter = new DataAdapter(list);
					recyclerView.setAdapter(dataAdapter);
				}
			}
			@Override
			public void afterTextChanged(Editable editable) {

			}
		});
		ImageView clearText = (ImageView)findViewById(R.id.btn_clear_text);
		clearText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				GlobalClass.HideKeyborad(activity);
				EditText editTextValue = (EditText) findViewById(R.id.et_search);
				// Setting empty text fires onTextChanged with length 0, so the full list comes
				// back through the branch above.
				editTextValue.setText("");
			}
		});

		TextView txtCancle = (TextView)findViewById(R.id.btn_car_cancel);
		txtCancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				GlobalClass.HideKeyborad(activity);
				onBackPressed();
			}
		});
	}
	@Override
	public void onBackPressed() {
		// overridePendingTransition takes effect when called right after finish, so the activity
		// leaves with the slide-down animation.
		finish();
		// close this activity and return to preview activity (if there is any)
		overridePendingTransition(R.anim.stay_still, R.anim.slide_out_down);
	}


	/**
	 * arraylist is the unfiltered source and dataList holds the rows shown. Both start as the same
	 * reference, and only publishResults replaces dataList, with a newly built list, so arraylist
	 * is never changed.
	 */
	public class DataAdapter extends RecyclerView.Adapter<DataAdapter.MyViewHolder> implements Filterable {
		private ArrayList<String> arraylist;
		private ArrayList<String> dataList;
		String name;
		String id;
		private Filter filter;
		public class MyViewHolder extends RecyclerView.ViewHolder {
			public TextView title;
			private CardView card_view;

			public MyViewHolder(View view) {
				super(view);
				title = (TextView) view.findViewById(R.id.title_name);
				card_view = (CardView) view.findViewById(R.id.card_view);
			}
		}
		public DataAdapter(ArrayList<String> dataList) {
			this.dataList = dataList;
			this.arraylist = dataList;
		}

		@Override
		public DataAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View itemView = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.item_car_data_list, parent, false);

			return new DataAdapter.MyViewHolder(itemView);
		}

		@Override
		public void onBindViewHolder(DataAdapter.MyViewHolder holder, final int position) {
			// position indexes the current, possibly filtered, dataList. With rows "A", "B", "C"
			// filtered by "c", only "C" remains, and tapping it reports position 0, not 2.
			holder.title.setText(dataList.get(position));
			holder.card_view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ClickAnimation(view);
					// The third argument is always empty, and the fourth is the "type" extra this
					// screen was opened with.
					recycleCallBack.recCallBack(position, dataList.get(position), "", value);
					// The activity finishes straight after the fade starts, so the full 4-second
					// animation is not waited for.
					onBackPressed();
				}
			});
		}
		private void ClickAnimation(View view)
		{
			// The tapped card fades in from 30% to full opacity over 4000 ms.
			AlphaAnimation buttonClick = new AlphaAnimation(0.3F, 1F);
			buttonClick.setDuration(4000);
			view.startAnimation(buttonClick);
		}

		@Override
		public int getItemCount() {
			if (dataList == null){
				return 0;
			}
			else {
				return dataList.size();
			}

		}
		// Filter Class
		@Override
		public Filter getFilter() {
			// The Filter is built lazily once per adapter and reused for every query on that
			// adapter.
			if (filter == null) filter = new Filter() {
				@Override
				protected void publishResults(CharSequence charSequence, FilterResults results) {
					// Android's Filter delivers results on the UI thread. Replacing dataList and
					// then calling notifyDataSetChanged redraws every row from the filtered list.
					dataList = (ArrayList<String>) results.values;
					DataAdapter.this.notifyDataSetChanged();

				}

				@Override
				protected FilterResults performFiltering(CharSequence charSequence) {

					FilterResults results = new FilterResults();
					ArrayList<String> FilteredArrList = new ArrayList<>();
					// Matching is a case-insensitive substring test: "dub" matches "Dubai" because
					// both sides are lowercased before contains.
					String charString = charSequence.toString().toLowerCase();
					for (int i = 0; i <arraylist.size(); ++i) {
						if (arraylist.get(i).toLowerCase().contains(charString.toString().toLowerCase())) {

							FilteredArrList.add(arraylist.get(i));
						}
					}

					results.count = FilteredArrList.size();
					results.values = FilteredArrList;
					return results;
				}


			};
			return filter;
		}

	}
	
}
