/*
 * Shows the logged-in user's profile as a header plus a four-page ViewPager: personal, address,
 * contact and sport. onCreate attaches the pager adapter, takes the profile from the login user
 * and fills the header. When there is no login user or no profile, it opens the login screen
 * instead. Each page fragment has no data of its own and reads the activity's profile field when
 * its view is created, so the pages always draw the current profile.
 */
package com.telbeza.myprofile;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import app.drawer.TableConfig;
import app.res.LayoutIds;
import app.res.StringIds;
import app.res.ViewIds;

import com.telbeza.common.CommonUtils;
import com.telbeza.sportapp.ApplicationController;
import com.telbeza.sportapp.ParentActivity;

public class MyInfoActivity extends ParentActivity {
    InfoPagerAdapter pagerAdapter;
    ViewPager viewPager;

    /**
     * Builds its view from the "page" argument and the hosting activity's profile, which requires
     * the host to be a MyInfoActivity.
     */
    public static class InfoPageFragment extends android.support.v4.app.Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Bundle args = getArguments();
            // Bundle.getInt returns 0 when the key is missing, so such a fragment shows the
            // personal page.
            int page = args.getInt("page");
            View root = null;

            UserProfile profile = ((MyInfoActivity) getActivity()).profile;

            // A page number outside 0 to 3 leaves root null, and the fragment then has no view.
            switch (page){
                case 0:{
                    root = inflater.inflate(LayoutIds.activity_profile_myinfo_personal, container, false);
                    ((TextView) root.findViewById(ViewIds.firstname)).setText(profile.getFirstName());
                    ((TextView) root.findViewById(ViewIds.middlename)).setText(profile.getMiddleName());
                    ((TextView) root.findViewById(ViewIds.lastname)).setText(profile.getLastName());
                    ((TextView) root.findViewById(ViewIds.gender)).setText(CommonUtils.getGenderString(profile.getGenderId(), getActivity()));
                    ((TextView) root.findViewById(ViewIds.birthdate)).setText(CommonUtils.formatLongDate(profile.getBirthDate()));
                    break;
                }
                case 1: {
                    root = inflater.inflate(LayoutIds.activity_profile_myinfo_address, container, false);

                    if (!TextUtils.isEmpty(profile.getAddress1()))
                        ((TextView)root.findViewById(ViewIds.address)).setText(profile.getAddress1());
                    TableRow address2RowView = (TableRow) root.findViewById(ViewIds.address2Row);
                    if (!TextUtils.isEmpty(profile.getAddress2())) {
                        ((TextView)root.findViewById(ViewIds.address2)).setText(profile.getAddress2());
                    } else
                        address2RowView.setVisibility(View.GONE);
                    TableRow address3RowView = (TableRow) root.findViewById(ViewIds.address3Row);
                    TextView address3View = (TextView) root.findViewById(ViewIds.address3);
                    if (!TextUtils.isEmpty(profile.getAddress3()))
                        address3View.setText(profile.getAddress3());
                    else
                        address3RowView.setVisibility(View.GONE);
                    ((TextView)root.findViewById(ViewIds.postalcode)).setText(profile.getPostalCode() == null ? "" : profile.getPostalCode());
                    ((TextView)root.findViewById(ViewIds.city)).setText(profile.getCity() == null ? "" : profile.getCity());
                    ((TextView)root.findViewById(ViewIds.state)).setText(profile.getState() == null ? "" : profile.getState());
                    if (profile.getCountry() != null){
                        // The lowercased country code is used as a string resource name, so "ABC"
                        // is looked up as "abc". getIdentifier returns 0 when no such resource
                        // exists, and the country field is then left untouched.
                        int id = getResources().getIdentifier(profile.getCountry().toLowerCase(), "string", getActivity().getPackageName());
                        if (id > 0)
                            ((TextView)root.findViewById(ViewIds.country)).setText(getString(id));
                    }
                    break;
                }
                case 2:{
                    root = inflater.inflate(LayoutIds.activity_profile_myinfo_contact, container, false);
                    ((TextView)root.findViewById(ViewIds.phonehome)).setText(profile.getPhoneHome());
                    ((TextView)root.findViewById(ViewIds.phonework)).setText(profile.getPhoneWork());
                    ((TextView)root.findViewById(ViewIds.phonemobile)).setText(profile.getPhoneMobile());
                    break;
                }
                case 3:{
                    root = inflater.inflate(LayoutIds.activity_profile_myinfo_sport, container, false);
                    TextView sport = (TextView) root.findViewById(ViewIds.sport);
                    TextView memberId = (TextView) root.findViewById(ViewIds.memberid);
                    TextView club = (TextView) root.findViewById(ViewIds.club);
                    TextView singleLevel = (TextView) root.findViewById(ViewIds.singlelevel);
                    TextView doubleLevel = (TextView) root.findViewById(ViewIds.doublelevel);
                    TextView mixedLevel = (TextView) root.findViewById(ViewIds.mixedlevel);

                    // First fills the sport page from the profile's own levels and ids; the
                    // organization-person checks below may hide or overwrite these values.
                    sport.setText(CommonUtils.getSportName(profile.getSportId(), getActivity()));
                    memberId.setText(profile.getMemberId());
                    club.setText(profile.getClubName());
                    singleLevel.setText(CommonUtils.playerStrengthToString(profile.getSportId(), profile.getSingleLevel()));
                    doubleLevel.setText(CommonUtils.playerStrengthToString(profile.getSportId(), profile.getDoubleLevel()));
                    mixedLevel.setText(CommonUtils.playerStrengthToString(profile.getSportId(), profile.getMixedLevel()));

                    // With an organization person code but no loaded organization person, the
                    // sport name and all three levels are hidden, while the member id and club
                    // stay visible.
                    if (!TextUtils.isEmpty(profile.getOrganizationPersonCode()) && profile.getOrganizationPerson() == null){
                        sport.setVisibility(View.GONE);
                        doubleLevel.setVisibility(View.GONE);
                        singleLevel.setVisibility(View.GONE);
                        mixedLevel.setVisibility(View.GONE);
                    }

                    // A loaded organization person replaces the levels and member id with its own
                    // values and forces the level views visible.
                    if (profile.getOrganizationPerson() != null){
                        singleLevel.setText(profile.getOrganizationPerson().getSinglesLevel());
                        doubleLevel.setText(profile.getOrganizationPerson().getDoublesLevel());
                        mixedLevel.setText(profile.getOrganizationPerson().getMixedLevel());
                        memberId.setText(profile.getOrganizationPerson().getMemberId());
                        singleLevel.setVisibility(View.VISIBLE);
                        doubleLevel.setVisibility(View.VISIBLE);
                        mixedLevel.setVisibility(View.VISIBLE);
                    }

                    break;
                }
            }

            return root;
        }
    }

    /**
     * A non-static inner class, because the page titles need the activity's getString; being a
     * state adapter, it saves and restores page fragments through their arguments.
     */
    public class InfoPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {
        public InfoPagerAdapter(android.support.v4.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // A fixed count of four matching the four page cases; the "page N" title branch below
            // covers any other position, so position 4 would read "page 5".
            return 4;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position){
                case 0:
                    return getString(StringIds.personal);
                case 1:
                    return getString(StringIds.address);
                case 2:
                    return getString(StringIds.contact);
                case 3:
                    return getString(StringIds.sport);
                default:
                    return "page " + (position + 1);
            }
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            // A new fragment is built on each call, and only the page index is passed, because the
            // content comes from the activity's profile.
            android.support.v4.app.Fragment fragment = new InfoPageFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("page", position);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    /**
     * Set in onCreate from the login user and read by both the header and every page fragment.
     */
    UserProfile profile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pager is attached before the profile is read. If getLoginUser returns null, control
        // falls through to the login screen.
        if (applicationController.hasLoginUser()){
            setTitle(StringIds.profile);
            pagerAdapter = new InfoPagerAdapter(getSupportFragmentManager());
            viewPager = (ViewPager) findViewById(ViewIds.pager);
            viewPager.setAdapter(pagerAdapter);
            hideSpinner();
            profile = applicationController.getLoginUser();
            if (profile != null) {
                fillProfileHeader();
                // The early return keeps a user with a loaded profile off the login screen.
                return;
            }
        }
        // Not logged in, or no profile available
        applicationController.openLogin(this);
    }

    @Override
    protected TableConfig createDrawerBuilder() {
        TableConfig builder = super.createDrawerBuilder();
        builder.setLeftPadding(LayoutIds.activity_profile_myinfo);
        return builder;
    }

    protected void fillProfileHeader() {
        // Requires profile to be non-null; onCreate calls this only after checking that.
        RelativeLayout header = (RelativeLayout) findViewById(ViewIds.profile_header);
        ImageView playerPhoto = (ImageView) header.findViewById(ViewIds.playerPhoto);
        ImageView playerFlag = (ImageView) header.findViewById(ViewIds.playerFlag);
        TextView playerTitle = (TextView) header.findViewById(ViewIds.playerTitle);
        TextView playerSingleStrength = (TextView) header.findViewById(ViewIds.playerSingleStrenght);
        TextView playerDoubleStrength = (TextView) header.findViewById(ViewIds.playerDoubleStrenght);
        TextView playerClub = (TextView) header.findViewById(ViewIds.playerClub);

        // The profile button appears only when an organization person code is set, otherwise it
        // keeps its layout visibility.
        if (!TextUtils.isEmpty(profile.getOrganizationPersonCode())){
            Button btnProfile = (Button) header.findViewById(ViewIds.btnProfile);
            btnProfile.setVisibility(View.VISIBLE);
            btnProfile.setOnClickListener(new MyInfoPlayerClickListener(this));
        }

        profile.loadProfilePicture(playerPhoto);

        if (!TextUtils.isEmpty(profile.getCountry()))
        {
            // The flag drawable is looked up by the lowercased country code, and a resource id of
            // 0 leaves the flag image unchanged.
            int resId = getResources().getIdentifier(profile.getCountry().toLowerCase(), "drawable", getPackageName());
            if (resId > 0)
                playerFlag.setImageResource(resId);
        }

        playerTitle.setText(profile.getFormattedName());

        // A strength is shown only when the level is above 0 and the config enables strengths; a
        // single level of 0 hides that view even when strengths are enabled.
        if (profile.getSingleLevel() > 0 && ApplicationController.getAppConfig().isPlayerStrengthEnabled()) {
            playerSingleStrength.setText(CommonUtils.playerStrengthToString(profile.getSportId(), profile.getSingleLevel()));
            playerSingleStrength.setVisibility(View.VISIBLE);
        } else
            playerSingleStrength.setVisibility(View.GONE);

        if (profile.getDoubleLevel() > 0 && ApplicationController.getAppConfig().isPlayerStrengthEnabled()) {
            playerDoubleStrength.setText(CommonUtils.playerStrengthToString(profile.getSportId(), profile.getDoubleLevel()));
            playerDoubleStrength.setVisibility(View.VISIBLE);
        } else
            playerDoubleStrength.setVisibility(View.GONE);

        playerClub.setText(profile.getClubName());
    }
}
