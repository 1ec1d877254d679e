/*
 * Shows the logged-in user's profile as a header above a swipeable set of list pages: personal,
 * contact and sport, plus memberships for users with an organization person. onCreate first
 * decides which page numbers exist in the static tabIndices list. It then builds the four row
 * lists and their VisualArrayAdapters in createTabAdapters, fills the header, and attaches a
 * TabIndexAdapter to the pager. The pager adapter maps each position through tabIndices to a
 * ProfileTabFragment. Each fragment fetches its adapter back from the hosting activity by page
 * number, so the adapters must exist before the pager creates any fragment.
 */
package com.telbeza.myprofile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telbeza.common.CommonUtils;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.ParentActivity;
import com.telbeza.sportapp.SectionItem;
import com.telbeza.sportapp.TitleTextItem;
import com.telbeza.sportapp.VisualArrayAdapter;
import app.drawer.TableConfig;
import app.membership.OrganizationPersonMembership;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import java.util.ArrayList;
import java.util.HashMap;

public class MyInfoActivity_New extends ParentActivity {

	/**
	 * Row data for the four pages; each list is wrapped by the adapter of the matching name, so
	 * rows are added to these lists and the adapters are then notified rather than replaced.
	 */
	ArrayList<Object> personalItems;
	ArrayList<Object> contactItems;
	ArrayList<Object> sportItems;
	ArrayList<Object> membershipItems;
	
	/**
	 * Adapters handed out to ProfileTabFragment pages by page number 0 to 3 in onViewCreated.
	 */
	VisualArrayAdapter personalAdapter;
	VisualArrayAdapter contactAdapter;
	VisualArrayAdapter sportAdapter;
	VisualArrayAdapter membershipAdapter;
	
	ViewPager pager;

	TabIndexAdapter pagerAdapter;

	/**
	 * Page numbers shown by the pager, in order: pager position i shows page tabIndices.get(i). It
	 * is static so the static adapter and fragment classes can read it, and it is rebuilt on each
	 * onCreate. For example, it is [0,1,2] for a user without an organization person and [0,1,2,3]
	 * with one.
	 */
	public static ArrayList<Integer> tabIndices;
	
	/**
	 * Builds the rows for every page from the login user, which onCreate has already checked
	 * exists. Most rows are TitleTextItem pairs of a localized label and a value. The memberships
	 * page also mixes a SectionItem header, OrganizationPersonMembership objects or a plain
	 * string, all of which VisualArrayAdapter has to render.
	 */
	private void createTabAdapters() {
	
		
		personalItems = new ArrayList<Object>();
		contactItems = new ArrayList<Object>();
		sportItems = new ArrayList<Object>();
		membershipItems = new ArrayList<Object>();
		
		
		// The adapters wrap the lists created just above, so rows added afterwards show through
		// them without rebinding.
		personalAdapter = new VisualArrayAdapter(this, personalItems);
		contactAdapter = new VisualArrayAdapter(this, contactItems);
		sportAdapter = new VisualArrayAdapter(this, sportItems);
		membershipAdapter = new VisualArrayAdapter(this, membershipItems);
		
		
		
		personalItems.add(new TitleTextItem(this.getString(StringIds.firstName),
				this.applicationController.getLoginUser().getFirstName()));
		personalItems.add(new TitleTextItem(this.getString(StringIds.middlename),
        		this.applicationController.getLoginUser().getMiddleName()));
		personalItems.add(new TitleTextItem(this.getString(StringIds.lastname),
        		this.applicationController.getLoginUser().getLastName()));
		personalItems.add(new TitleTextItem(this.getString(StringIds.gender),
				CommonUtils.getGenderString(this.applicationController.getLoginUser().getGenderId(), this)));
		personalItems.add(new TitleTextItem(this.getString(StringIds.birthdate), 
				CommonUtils.formatLongDate(this.applicationController.getLoginUser().getBirthDate())));

		
		contactItems.add(new TitleTextItem(this.getString(StringIds.address), 
				this.applicationController.getLoginUser().getAddress1()));
		// The second and third address lines are added only when non-empty, and each reuses the
		// same address label, so the contact page has one to three address rows.
		if (!TextUtils.isEmpty(this.applicationController.getLoginUser().getAddress2())){
			contactItems.add(new TitleTextItem(this.getString(StringIds.address), 
					this.applicationController.getLoginUser().getAddress2()));
		}
		if (!TextUtils.isEmpty(this.applicationController.getLoginUser().getAddress3())){
			contactItems.add(new TitleTextItem(this.getString(StringIds.address), 
					this.applicationController.getLoginUser().getAddress3()));
		}
		contactItems.add(new TitleTextItem(this.getString(StringIds.postalcode), 
				this.applicationController.getLoginUser().getPostalCode()));
		contactItems.add(new TitleTextItem(this.getString(StringIds.city), 
				this.applicationController.getLoginUser().getCity()));
		contactItems.add(new TitleTextItem(this.getString(StringIds.state), 
				this.applicationController.getLoginUser().getState()));
		// The lower-cased country value is looked up as a string resource name in this package.
		// getIdentifier returns 0 when no resource has that name, so an unmatched country leaves
		// the country row out entirely.
		if (!TextUtils.isEmpty(this.applicationController.getLoginUser().getCountry())) {
			int countryId = this.getResources().getIdentifier(this.applicationController.getLoginUser().getCountry().toLowerCase(), "string", this.getPackageName());
			if (countryId > 0) {
				contactItems.add(new TitleTextItem(this.getString(StringIds.country), 
						this.getString(countryId)));
			}
		}
		contactItems.add(new TitleTextItem(this.getString(StringIds.phonehome), 
				this.applicationController.getLoginUser().getPhoneHome()));
		contactItems.add(new TitleTextItem(this.getString(StringIds.phonework), 
				this.applicationController.getLoginUser().getPhoneWork()));
		contactItems.add(new TitleTextItem(this.getString(StringIds.phonemobile), 
				this.applicationController.getLoginUser().getPhoneMobile()));
		
		// Users with an organization person take their sport rows from that record and get a
		// filled memberships page, which matches page 3 being added to tabIndices under the same
		// condition. Otherwise the sport rows come from the user's own fields and membershipItems
		// stays empty.
		if (this.applicationController.getLoginUser().getOrganizationPerson() != null) {
			sportItems.add(new TitleTextItem(this.getString(StringIds.memberid),
					this.applicationController.getLoginUser().getOrganizationPerson().getMemberId()));
			sportItems.add(new TitleTextItem(this.getString(StringIds.nationalId),
					this.applicationController.getLoginUser().getOrganizationPerson().getNationalId()));
			sportItems.add(new TitleTextItem(this.getString(StringIds.intMemberID),
					this.applicationController.getLoginUser().getOrganizationPerson().getIntMemberId()));
			sportItems.add(new TitleTextItem(this.getString(StringIds.singlelevel),
					this.applicationController.getLoginUser().getOrganizationPerson().getSinglesLevel()));
			sportItems.add(new TitleTextItem(this.getString(StringIds.doublelevel),
					this.applicationController.getLoginUser().getOrganizationPerson().getDoublesLevel()));
			sportItems.add(new TitleTextItem(this.getString(StringIds.mixedlevel), 
					this.applicationController.getLoginUser().getOrganizationPerson().getMixedLevel()));
			
			
			// The section header always comes first on the memberships page. It is followed by
			// each membership, or by a single text row when the membership list is null or empty.
			membershipItems.add(new SectionItem(this.getString(StringIds.activeMemberships), 1));
			
			if (this.applicationController.getLoginUser().getOrganizationPerson().getMemberships() != null 
					&& this.applicationController.getLoginUser().getOrganizationPerson().getMemberships().size() > 0) {
				for (OrganizationPersonMembership organizationPersonMembership : this.applicationController.getLoginUser().getOrganizationPerson().getMemberships()) {
					membershipItems.add(organizationPersonMembership);
				}
			}
			else {
				membershipItems.add(this.getString(StringIds.noActiveMembershipsFound));
			}
		}
		else {
			sportItems.add(new TitleTextItem(this.getString(StringIds.sport), 
					CommonUtils.getSportNameFromApp(this.applicationController.getLoginUser().getSportId())));
			sportItems.add(new TitleTextItem(this.getString(StringIds.memberid),
					this.applicationController.getLoginUser().getMemberId()));
			sportItems.add(new TitleTextItem(this.getString(StringIds.club), 
					this.applicationController.getLoginUser().getClubName()));
			sportItems.add(new TitleTextItem(this.getString(StringIds.singlelevel), 
					this.applicationController.getLoginUser().getLevelSingle()));
			sportItems.add(new TitleTextItem(this.getString(StringIds.doublelevel), 
					this.applicationController.getLoginUser().getLevelDouble()));
			sportItems.add(new TitleTextItem(this.getString(StringIds.mixedlevel), 
					this.applicationController.getLoginUser().getLevelMix()));
		}

		
		
		// The adapters are notified once all rows are in; no list is bound yet at this point,
		// since onCreate attaches the pager only after this method returns.
		this.personalAdapter.notifyDataSetChanged();
		this.contactAdapter.notifyDataSetChanged();
		this.sportAdapter.notifyDataSetChanged();
		this.membershipAdapter.notifyDataSetChanged();
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Without a login user the activity opens login and returns at once, so tabIndices, the
		// adapters and the pager are left unset.
		if (!this.applicationController.hasLoginUser()) {
			this.applicationController.openLogin(this);
			return;
		}

		this.setTitle(StringIds.profile);
	
		// tabIndices must be filled before the pager adapter is attached, because getCount and
		// getPageTitle read it.
		this.tabIndices = new ArrayList<Integer>();		
		this.tabIndices.add(0);
		this.tabIndices.add(1);
		this.tabIndices.add(2);
		if (this.applicationController.getLoginUser().getOrganizationPerson() != null) {
			this.tabIndices.add(3);
		}
		
		// The adapters are built before the pager exists, so the fragments it creates find them in
		// onViewCreated.
		this.createTabAdapters();
		this.fillProfileHeader();
		

		// The pager adapter is made only once per activity instance, and it is set only on a pager
		// that has no adapter yet.
		if (this.pagerAdapter == null) {
            //Fill the pager with the different fragments
            this.pagerAdapter = new TabIndexAdapter(getSupportFragmentManager());
            this.pager = (ViewPager)findViewById(ViewIds.pager);

            if (this.pager.getAdapter() == null) {
                pager.setAdapter(this.pagerAdapter);
            }       
        }
		
	}
	
	@Override
	protected TableConfig createDrawerBuilder() {
		// Takes the drawer configuration from the parent class and passes it this screen's layout
		// id before returning it.
		TableConfig table = super.createDrawerBuilder();
		table.setLeftPadding(LayoutIds.activity_profile_myinfo);
		return table;
	}
	
	
	
	

	/**
	 * Fills the profile header with the login user's photo, flag, name, club,
	 * member ID and levels.
	 */
	protected void fillProfileHeader() {
		RelativeLayout header = (RelativeLayout)this.findViewById(ViewIds.profile_header);
		
		ImageView playerPhoto = (ImageView)header.findViewById(ViewIds.playerPhoto);
		ImageView playerFlag = (ImageView)header.findViewById(ViewIds.playerFlag);
		
		TextView playerTitle = (TextView)header.findViewById(ViewIds.playerTitle);
		TextView playerClub = (TextView)header.findViewById(ViewIds.playerClub);
		
		LinearLayout playerLevelsLayout = (LinearLayout)header.findViewById(ViewIds.llPlayerLevels);
		TextView playerLevel = (TextView)header.findViewById(ViewIds.txtPlayerLevel);
			
		LinearLayout playerMemberIDLayout = (LinearLayout)header.findViewById(ViewIds.llMemberID);
		TextView playerMemberID = (TextView)header.findViewById(ViewIds.playerMemberID);
		
		
			// The profile picture loading is handed to the login user object, which is given the
			// ImageView to fill.
			applicationController.getLoginUser().loadProfilePicture(playerPhoto);
			
			// The flag is resolved like the country row, as a drawable named after the lower-cased
			// country. With no match, the flag view keeps whatever image the layout gave it.
			if (!TextUtils.isEmpty(this.applicationController.getLoginUser().getCountry())) {
				int countryIconId = this.getResources().getIdentifier(this.applicationController.getLoginUser().getCountry().toLowerCase(), "drawable", this.getPackageName());
				
				if (countryIconId > 0){
					playerFlag.setImageResource(countryIconId);
					
				}
			}
			
			// The club and member ID are first set from the user's own fields. For an organization
			// person, the branch below overwrites them with that record's values.
			playerTitle.setText(this.applicationController.getLoginUser().getFormattedName());
			playerClub.setText(this.applicationController.getLoginUser().getClubName());
			
			if (!TextUtils.isEmpty(this.applicationController.getLoginUser().getMemberId())) {
				playerMemberID.setText(this.applicationController.getLoginUser().getMemberId());
				playerMemberIDLayout.setVisibility(View.VISIBLE);
			}
			else{
				// INVISIBLE rather than GONE keeps the member ID row's space in the header layout.
				playerMemberIDLayout.setVisibility(View.INVISIBLE);
			}
			
			
			if (this.applicationController.getLoginUser().getOrganizationPerson() != null) {
				
				
				// The three organization levels are joined by CommonUtils.formatNonEmptyList, and
				// the levels row is shown only when the joined text is non-empty.
				String levels = CommonUtils.formatNonEmptyList(
						this.applicationController.getLoginUser().getOrganizationPerson().getSinglesLevel(), 
						this.applicationController.getLoginUser().getOrganizationPerson().getDoublesLevel(), 
						this.applicationController.getLoginUser().getOrganizationPerson().getMixedLevel());

				if (!TextUtils.isEmpty(levels)) {
				
					
					playerLevel.setText(levels);
					playerLevelsLayout.setVisibility(View.VISIBLE);
				}
				else {
					
					playerLevel.setText(levels);
					playerLevelsLayout.setVisibility(View.INVISIBLE);
				}		
			
				
				if (!TextUtils.isEmpty(this.applicationController.getLoginUser().getOrganizationPerson().getMemberId())) {
					playerMemberID.setText(this.applicationController.getLoginUser().getOrganizationPerson().getMemberId());
					playerMemberIDLayout.setVisibility(View.VISIBLE);
				}
				else{
					playerMemberIDLayout.setVisibility(View.INVISIBLE);
				}
							
				// The organization group name replaces the club name when present; otherwise the
				// club view is hidden.
				if (!TextUtils.isEmpty(this.applicationController.getLoginUser().getOrganizationPerson().getOrganizationGroupName())) {
					playerClub.setText(this.applicationController.getLoginUser().getOrganizationPerson().getOrganizationGroupName());
					playerClub.setVisibility(View.VISIBLE);
				}
				else
				{
					playerClub.setVisibility(View.INVISIBLE);
				}
				
				
				// Only organization persons get the profile button, which is made visible with a
				// click listener that holds this activity.
				Button profile = (Button)header.findViewById(ViewIds.btnProfile);
				profile.setVisibility(View.VISIBLE);
				profile.setOnClickListener(new MyInfoNewPlayerClickListener(this));
				
			}
			else {		
			// Without an organization person, levels show only when the app config enables player
			// strength. A level of zero or less counts as unset and stays an empty string, and the
			// mixed slot is passed as null. For example, a single level of 3 and a double level of
			// 0 give a list holding only the singles strength text.
			if (ApplicationController.getAppConfig().isPlayerStrengthEnabled()) {
				String ls_singlesLevel = "";
				String ls_doublesLevel = "";
			
				if (this.applicationController.getLoginUser().getSingleLevel()>0){
					ls_singlesLevel = CommonUtils.playerStrengthToString(this.applicationController.getLoginUser().getSportId(), this.applicationController.getLoginUser().getSingleLevel());
				}
				if (this.applicationController.getLoginUser().getDoubleLevel()>0){
					ls_doublesLevel = CommonUtils.playerStrengthToString(this.applicationController.getLoginUser().getSportId(), this.applicationController.getLoginUser().getDoubleLevel());
				}
				String levels = CommonUtils.formatNonEmptyList(
						ls_singlesLevel,
						ls_doublesLevel,
						null);
			
								
				if (!TextUtils.isEmpty(levels)) {
			
					playerLevel.setText(levels);
					playerLevelsLayout.setVisibility(View.VISIBLE);				
				}
				else {
					playerLevelsLayout.setVisibility(View.INVISIBLE);
				} 
			}
			else {
				playerLevelsLayout.setVisibility(View.INVISIBLE);
			}
		}
	}
	
	/**
	 * A list page for one profile section, selected by the "num" argument. It assumes its host
	 * activity is MyInfoActivity_New and reads that activity's adapters.
	 */
	public static class ProfileTabFragment extends ListFragment {

		/**
		 * Maps a page number to its tab title; numbers outside 0 to 3 fall back to the 1-based
		 * number as text, so 5 gives "6".
		 */
		public static String titleFor(int index) {
			switch (index) {
			case 0:
				return ApplicationController.getAppContext().getString(StringIds.personal);
			case 1:
				return ApplicationController.getAppContext().getString(StringIds.contact);
			case 2:
				return ApplicationController.getAppContext().getString(StringIds.sport);
			case 3:
				return ApplicationController.getAppContext().getString(StringIds.memberships);
			default:
				return "" + (index + 1);
			}
		}

		/**
		 * The page number travels in the arguments Bundle, which the fragment framework keeps when
		 * it re-creates the fragment.
		 */
		static ProfileTabFragment newInstance(int num) {

			ProfileTabFragment f = new ProfileTabFragment();

			// Supply num input as an argument.
			Bundle args = new Bundle();
			args.putInt("num", num);
			f.setArguments(args);

			return f;
		}

		int pageNumber;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Without arguments the page number defaults to 1, the contact page.
			pageNumber = getArguments() != null ? getArguments().getInt("num")
					: 1;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			return super.onCreateView(inflater, container, savedInstanceState);
		}

		@Override
		public void onListItemClick(ListView l, View v, int position, long id) {
		}

		@Override
		public void onViewCreated(View root, Bundle savedInstanceState) {
			super.onViewCreated(root, savedInstanceState);
			VisualArrayAdapter adapter = null;
			
			// Any page number outside 0 to 3 leaves the list without an adapter.
			switch (pageNumber) {
			case 0:
				adapter = ((MyInfoActivity_New)this.getActivity()).personalAdapter;
				this.setListAdapter(adapter);
				break;
			case 1:
				adapter = ((MyInfoActivity_New)this.getActivity()).contactAdapter;
				this.setListAdapter(adapter);
				break;
			case 2:
				adapter = ((MyInfoActivity_New)this.getActivity()).sportAdapter;
				this.setListAdapter(adapter);
				break;
			case 3:
				adapter = ((MyInfoActivity_New)this.getActivity()).membershipAdapter;
				this.setListAdapter(adapter);
				break;
			default:
				break;
			}
			
			// Every page's list view has its dividers removed, whichever adapter it shows.
			getListView().setDivider(null);

		}
		
		
	}

	/**
	 * This adapter provides one page per entry of tabIndices and caches the
	 * created Fragment instances by position.
	 * 
	 */
	public static class TabIndexAdapter extends FragmentPagerAdapter {
		/**
		 * Keyed by the pager position as a string, such as "2", not by the page number.
		 */
		private HashMap<String, Fragment> fragments = new HashMap<String, Fragment>();

		@Override
		public int getCount() {
			// The count follows tabIndices, so it is 3 or 4 depending on whether the login user
			// has an organization person.
			return tabIndices.size();
		}

		@Override
		public Fragment getItem(int position) {
			
			// A position is first mapped through tabIndices to its page number. For example,
			// position 3 exists only when tabIndices has four entries, and it then creates page 3.
			if (!fragments.containsKey("" + position)) {
				
				ProfileTabFragment fragment = ProfileTabFragment
						.newInstance(tabIndices.get(position));
				fragments.put("" + position, fragment);
				Log.i("MyInfoActivity_New", "Not found in hashmap");

				return fragment;
			} else {
				Log.i("MyInfoActivity_New",
						"returning fragment from hashmap");
				return fragments.get("" + position);
			}
		}

		public TabIndexAdapter(FragmentManager fm) {
			super(fm);
		}
		

		@Override
		public CharSequence getPageTitle(int position) {
			// The title also goes through tabIndices, so titles stay matched to pages if positions
			// and page numbers ever differ.
			return ProfileTabFragment.titleFor(tabIndices.get(position));
		}
	}
	


	
}
