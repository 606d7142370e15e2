/*
 * Shows the current event's details across three pages (general info, location, venue guide)
 * inside one fragment, with forward and back arrows stepping between them. onCreateView loads the
 * current event from EventTable, then init fills labels, images and the guide list from it,
 * setfont applies a typeface, and setListeners wires navigation and full-view taps. The page
 * methods share currentPage: the arrow listeners read it to pick the next page, and each page
 * method sets it as its last step. Every page change first calls hideMenu.
 */
package com.calritor.ul_tmc_dem.fragments;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calritor.ul_tmc_dem.MainActivity;
import com.calritor.ul_tmc_dem.R;
import com.calritor.ul_tmc_dem.adapter.PhotoListAdapterInfo;
import com.calritor.ul_tmc_dem.database.EventTable;
import com.calritor.ul_tmc_dem.handler.EventHandler;
import com.calritor.ul_tmc_dem.utils.StringUtil;
import com.calritor.ul_tmc_dem.utils.TypeFaceHandler;
import com.calritor.ul_tmc_dem.utils.Utils;

import java.io.File;

/**
 * Lint flags fragments that declare a constructor with arguments, and this suppresses that check
 * for the one-argument constructor below.
 */
@SuppressLint("ValidFragment")
public class FragmentInfo extends Fragment {

    ImageView iv_forward, iv_back, gen_info, gen_info2, loc;
    TextView event, desc, address,venueGuid,parkingops, tv_info_title,p1,p11,p2,p3,p4,ev_name,ev_desc;
    ScrollView sv;
    LinearLayout llt_location, llt_venue_guide;
    RelativeLayout llt_general_info;
    ListView venueGuide;

    boolean in = false;
    Matrix matrix = new Matrix();
    Matrix savedMatrix = new Matrix();
    int mode = NONE;
    static final int NONE = 0;
    static final int DRAG = 1;
    static final int ZOOM = 2;

    String savedItemClicked;
    PointF start = new PointF();
    PointF mid = new PointF();
    float oldDist = 1f;
    // current page: 1 general info, 2 location, 3 venue guide
    int currentPage = 1;

    /**
     * The current event, loaded once in onCreateView; init reads it for every label and image, and
     * the two image listeners read it again on each tap.
     */
    EventHandler eHandler;

    MainActivity ma;

    public FragmentInfo() {

    }

    /**
     * The stored activity does not last, because onCreateView overwrites ma with getActivity().
     */
    public FragmentInfo(MainActivity m) {
        this.ma = m;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_info, null);
        ma = (MainActivity) getActivity();

        // eHandler must be loaded before init, which reads it for every label. init must also run
        // before setfont and setListeners, because both use the views it finds.
        EventTable eventTable = new EventTable();
        eHandler = eventTable.getCurrentEvent();
        init(v);
        setfont(v);
        setListeners(v);


        return v;
    }

    /**
     * p11 is left out here because init already gives it label and content fonts through
     * setFontLabelAndContent.
     */
    private void setfont(View v) {
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/FuturaBT-Medium.otf");

        p1.setTypeface(tf);
        p2.setTypeface(tf);
        p3.setTypeface(tf);
        p4.setTypeface(tf);
        ev_name.setTypeface(tf);
        ev_desc.setTypeface(tf);
        venueGuid.setTypeface(tf);

    }

    private void setListeners(View v) {
        iv_forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On page 3 the forward arrow is INVISIBLE and cannot be clicked, so this else
                // branch only runs from page 2 and leads to the venue guide.
                if (currentPage == 1) {
                    FragmentInfo.this.locationPage();
                    sv.setVisibility(View.VISIBLE);
                } else {
                    FragmentInfo.this.venueGuidePage();
                }
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow is GONE on page 1, so the else branch only runs from page 3 and
                // returns to location.
                if (currentPage == 2) {
                    FragmentInfo.this.generalPage();
                    sv.setVisibility(View.GONE);
                } else {
                    FragmentInfo.this.locationPage();
                }
            }
        });

        gen_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("", "draww" + gen_info.getDrawable());
                ((MainActivity) getActivity()).llgen.setVisibility(View.VISIBLE);
                ((MainActivity) getActivity()).setFullView(0, eHandler.getEvent_desc());
            }
        });

        loc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("", "draww" + loc.getDrawable());
                ((MainActivity) getActivity()).llloc.setVisibility(View.VISIBLE);
                ((MainActivity) getActivity()).setFullView(1, eHandler.getEvent_image());

            }
        });

    }

    /**
     * Finds every view, then writes each detail label in two fonts: the label part in medium and
     * the value part in light.
     */
    private void init(View v) {

        Typeface light = Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/FuturaBT-Light.otf");

        Typeface medium = Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/FuturaBT-Medium.otf");

        iv_forward = v.findViewById(R.id.iv_forward);
        iv_back = v.findViewById(R.id.iv_back);
        gen_info = v.findViewById(R.id.gen_info);
        gen_info2 = v.findViewById(R.id.gen_info2);
        venueGuide = v.findViewById(R.id.venueGuide);
        loc = v.findViewById(R.id.loc);
        tv_info_title = v.findViewById(R.id.tv_info_title);
        llt_location = v.findViewById(R.id.llt_location);
        llt_venue_guide = v.findViewById(R.id.llt_venue_guide);
        llt_general_info = v.findViewById(R.id.llt_general_info);
        sv = v.findViewById(R.id.sv);
        p1=v.findViewById(R.id.p1);
        p11=v.findViewById(R.id.p11);
        p2=v.findViewById(R.id.p2);
        p3=v.findViewById(R.id.p3);
        p4=v.findViewById(R.id.p4);
        ev_name=v.findViewById(R.id.ev_name);
        ev_desc=v.findViewById(R.id.ev_desc);




        event = v.findViewById(R.id.event);
        desc = v.findViewById(R.id.desc);
        address = v.findViewById(R.id.address);
        parkingops = v.findViewById(R.id.parkingops);
        venueGuid = v.findViewById(R.id.venueGuid);

        event.setText(new TypeFaceHandler().setFontLabelAndContent("Event : ",
                medium, eHandler.getEvent_name(), light));

        // The date label is built from both ends of the event's range, date_from and date_to.
        String event_date = new StringUtil().parseDateToDisplay(eHandler.getDate_from(), eHandler.getDate_to());
        desc.setText(new TypeFaceHandler().setFontLabelAndContent("Date : ",
                medium, event_date, light));
        p11.setText(new TypeFaceHandler().setFontLabelAndContent("Venue : ",
                medium, eHandler.getVenue(), light));
        address.setText(new TypeFaceHandler().setFontLabelAndContent("Address : ",
                medium, eHandler.getAddress(), light));
        parkingops.setText(new TypeFaceHandler().setFontLabelAndContent("Parking Options : ",
                medium, eHandler.getParking(), light));

        // A locally stored copy under pccp/location is decoded into loc when the file exists. The
        // Glide load that follows targets the same view, so the remote image is the one loc ends
        // up showing.
        File f = new File(Environment.getExternalStorageDirectory(),
                "pccp/location/" + eHandler.getLocation());
        if (f.exists()) {
            loc.setImageBitmap(BitmapFactory.decodeFile(f.getAbsolutePath()));
        }
        Glide.with(ma.getApplicationContext())
                .load(Uri.parse(eHandler.getEvent_image()))
                .dontAnimate()
                .into(loc);

        PhotoListAdapterInfo p = new PhotoListAdapterInfo(getActivity(), ma);
        // Each "&"-separated piece of the venue guide becomes one list entry. An empty string
        // still yields a single empty entry, because "".split("&") returns one element.
        p.setData(eHandler.getVenueguide().split("&"));
        Log.i("venueGuide", String.valueOf(eHandler.getVenueguide().split("&").length));
        venueGuide.setAdapter(p);

        File f3 = new File(Environment.getExternalStorageDirectory(),
                "pccp/location/" + eHandler.getEvent_image());
        if (f3.exists()) {
            gen_info.setImageBitmap(BitmapFactory.decodeFile(f3.getAbsolutePath()));
        }
        Glide.with(ma.getApplicationContext())
                .load(Uri.parse(eHandler.getEvent_desc()))
                .dontAnimate()
                .into(gen_info);
    }

    /**
     * Only reached from page 2. It animates the location layout back out in favour of general
     * info, and hides both the back arrow and the scroll view, which exist only on later pages.
     */
    private void generalPage() {
        hideMenu();
        tv_info_title.setText("General Information");
        iv_back.setVisibility(View.GONE);
        sv.setVisibility(View.GONE);
        iv_forward.setVisibility(View.VISIBLE);
        Utils.animMoveBack(getActivity(), llt_location, llt_general_info);
        // Each page method makes only the current page's layout clickable, so the layouts lying
        // beneath it do not take touches.
        llt_general_info.setClickable(true);
        llt_location.setClickable(false);
        llt_venue_guide.setClickable(false);
        currentPage = 1;
    }

    private void locationPage() {
        hideMenu();
        tv_info_title.setText("Location");
        iv_forward.setVisibility(View.VISIBLE);
        sv.setVisibility(View.VISIBLE);
        iv_back.setVisibility(View.VISIBLE);
        // The location layout is made visible before the animation so it can slide in from either
        // side.
        llt_location.setVisibility(View.VISIBLE);
        // This reads currentPage before it is set to 2 below, because the previous page decides
        // which layout animates out. Moving the assignment above the branch would always take the
        // else path.
        if (currentPage == 1) {
            Utils.animMoveNext(getActivity(), llt_general_info, llt_location);
            llt_general_info.setVisibility(View.GONE);
        } else {
            Utils.animMoveBack(getActivity(), llt_venue_guide, llt_location);
            // Coming back from the guide, both the list and its container are hidden, since
            // venueGuidePage sets both of them visible.
            venueGuide.setVisibility(View.GONE);
            llt_venue_guide.setVisibility(View.GONE);
        }

        llt_general_info.setClickable(false);
        llt_location.setClickable(true);
        llt_venue_guide.setClickable(false);
        currentPage = 2;
    }

    private void venueGuidePage() {
        hideMenu();
        tv_info_title.setText("Event Guide");
        // INVISIBLE, rather than GONE, keeps the arrow's space in the header, so the title and
        // back arrow do not shift on the last page.
        iv_forward.setVisibility(View.INVISIBLE);
        iv_back.setVisibility(View.VISIBLE);
        venueGuide.setVisibility(View.VISIBLE);
        llt_venue_guide.setVisibility(View.VISIBLE);
        // This page is only reached from page 2, so the animation always starts from the location
        // layout.
        Utils.animMoveNext(getActivity(), llt_location, llt_venue_guide);
        llt_general_info.setClickable(false);
        llt_location.setClickable(false);
        llt_venue_guide.setClickable(true);
        currentPage = 3;
    }

    public void hideMenu() {
        // menuState is only called when the activity's boolMenuState is false. In every other case
        // the menu is left as it is.
        if (!((MainActivity) getActivity()).boolMenuState) {
            ((MainActivity) getActivity()).menuState();
        }
    }
}
