/*
 * Builds the event-information screen from the current event record. onCreateView loads the event
 * and its venues, then setView binds the views, fonts, images and click handlers, reading
 * `eHandler` throughout. The poster and map images load through Glide, and tapping either hands
 * the same source to the host activity's full view through onClick. The back and forward handlers
 * share `currentPage` and `title`, reload the titles list for category "1" or "2", and swap which
 * container is visible. The link and social views each launch an ACTION_VIEW intent with a fixed
 * web address.
 */
package com.calritor.ul_tmc_dem.fragments;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calritor.ul_tmc_dem.MainActivity;
import com.calritor.ul_tmc_dem.R;
import com.calritor.ul_tmc_dem.adapter.TitleAdapter;
import com.calritor.ul_tmc_dem.database.EventTable;
import com.calritor.ul_tmc_dem.database.TitlesTable;
import com.calritor.ul_tmc_dem.database.VenuesTable;
import com.calritor.ul_tmc_dem.handler.EventHandler;
import com.calritor.ul_tmc_dem.model.TitlesModel;
import com.calritor.ul_tmc_dem.model.Venues;
import com.calritor.ul_tmc_dem.utils.ExpandableHeightListView;
import com.calritor.ul_tmc_dem.utils.TypeFaceHandler;

import java.util.ArrayList;

/**
 * Three-page screen: event info, a first titles list and an organizers list. The back and forward
 * arrows move through the pages one at a time, and `currentPage` tracks which page is showing.
 */
public class FragmentEventInfo extends Fragment implements OnClickListener {
    private TextView tv_info_title;
    TextView pdf_link, pdf_link_aes;
    private ImageView iv_forward, iv_back, img_event_poster,img_map_location;
    ImageView social_insta,social_fb,social_twitter;
    private ScrollView sv_event_info;
    private TextView tv_location, tv_parking;
    private ListView lv_names;
    private ExpandableHeightListView lv_event_venue,lv_event_guide;
    private LinearLayout llt_names;
    EventHandler eHandler;
    ArrayList<TitlesModel> title;
    Context context;

    TitlesTable titlesTable;
    ArrayList<Venues> data;
    // Current page: 0 = event info, 1 = first titles list, 2 = organizers
    int currentPage = 0;
    MainActivity ma;

    public FragmentEventInfo() {
    }

    @SuppressLint("ValidFragment")
    public FragmentEventInfo(MainActivity m) {
        ma = m;
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating with a null root means the layout's own root layout parameters are not
        // resolved against `container`, which is why the InflateParams lint warning is suppressed
        // above.
        View v = inflater.inflate(R.layout.fragment_event_info, null);
        context = getActivity();
        // Replaces any activity passed to the constructor with the hosting one, so the host must
        // be a MainActivity or this cast throws ClassCastException.
        ma = (MainActivity) getActivity();
        titlesTable = new TitlesTable();
        // `eHandler` has to be set before setView runs, because setView reads the poster source,
        // parking and address from it, and its id selects the venues on the next line.
        eHandler = new EventTable().getCurrentEvent();
        data = new VenuesTable().getVenues(eHandler.getId());

        setView(v);
        return v;
    }

    private void setView(View v) {
        pdf_link = v.findViewById(R.id.pdf_link);
        pdf_link_aes = v.findViewById(R.id.pdf_link_aes);
        tv_info_title = v.findViewById(R.id.tv_info_title);
        img_map_location = v.findViewById(R.id.img_event_location);
        img_event_poster = v.findViewById(R.id.img_event_poster);
        tv_parking = v.findViewById(R.id.tv_parking);
        tv_location = v.findViewById(R.id.tv_location);
        lv_names = v.findViewById(R.id.lv_names);

        iv_back = v.findViewById(R.id.iv_back);
        iv_forward = v.findViewById(R.id.iv_forward);
        sv_event_info = v.findViewById(R.id.sv_event_info);
        llt_names = v.findViewById(R.id.llt_names);
        // Start on page 0, matching `currentPage = 0`: the info scroll view is visible and the
        // names list is hidden.
        sv_event_info.setVisibility(View.VISIBLE);
        llt_names.setVisibility(View.GONE);

        Typeface light = Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/FuturaBT-Light.otf");
        Typeface medium = Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/FuturaBT-Medium.otf");
        // OR-ing in UNDERLINE_TEXT_FLAG keeps whatever paint flags the view already has and only
        // adds the underline.
        pdf_link.setPaintFlags(pdf_link.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        pdf_link_aes.setPaintFlags(pdf_link_aes.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        // Sets the link text from an empty label in the light face and "HERE." in the medium face,
        // both passed through TypeFaceHandler.setFontLabelAndContent.
        pdf_link.setText(new TypeFaceHandler().setFontLabelAndContent("", light, "HERE.", medium));
        pdf_link_aes.setText(new TypeFaceHandler().setFontLabelAndContent("", light, "HERE.", medium));
        // The poster and map taps are routed to this fragment's own onClick switch, not to an
        // anonymous listener.
        img_event_poster.setOnClickListener(this);
        // Glide is bound to the application context, so the request follows the app's lifecycle
        // rather than this fragment's. The event description string is parsed as the poster's URI,
        // and dontAnimate skips Glide's transition.
        Glide.with(ma.getApplicationContext())
                .load(Uri.parse(eHandler.getEvent_desc()))
                .dontAnimate()
                .into(img_event_poster);

        img_map_location.setOnClickListener(this);
        Glide.with(ma.getApplicationContext())
                .load(Uri.parse("file:///android_asset/event_location.jpg"))
                .dontAnimate()
                .into(img_map_location);

        iv_back.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Going back from page 2 must reload category "1", because the forward step to
                // page 2 replaced `title` with the category "2" list. Both arrows are shown
                // because page 1 has a page on each side.
                if (currentPage == 2) {
                    currentPage--;
                    title = titlesTable.getTitles("1");
                    TitleAdapter adapter = new TitleAdapter(context,
                            title, "1");
                    lv_names.setAdapter(adapter);
                    iv_forward.setVisibility(View.VISIBLE);
                    iv_back.setVisibility(View.VISIBLE);
                    sv_event_info.setVisibility(View.GONE);
                    llt_names.setVisibility(View.VISIBLE);
                    tv_info_title.setText("TMC DEM");
                } else if (currentPage == 1) {
                    currentPage--;
                    iv_forward.setVisibility(View.VISIBLE);
                    iv_back.setVisibility(View.GONE);
                    sv_event_info.setVisibility(View.VISIBLE);
                    llt_names.setVisibility(View.GONE);
                    tv_info_title.setText("EVENT INFORMATION");
                } else {
                    // On page 0 the back arrow has no page to move to, so the click is only
                    // logged.
                    Log.d("FragmentInfo Test", "Click back");
                }

            }
        });

        iv_forward.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Page 0 to page 1 does the same view setup as going back from page 2, loading
                // category "1" into the names list.
                if (currentPage == 0) {
                    currentPage++;
                    title = titlesTable.getTitles("1");
                    TitleAdapter adapter = new TitleAdapter(context,
                            title, "1");
                    lv_names.setAdapter(adapter);
                    iv_forward.setVisibility(View.VISIBLE);
                    iv_back.setVisibility(View.VISIBLE);
                    sv_event_info.setVisibility(View.GONE);
                    llt_names.setVisibility(View.VISIBLE);
                    tv_info_title.setText("TMC DEM");
                } else if (currentPage == 1) {
                    currentPage++;
                    // `title` is never null here: `currentPage` only becomes 1 through steps that
                    // load `title`.
                    title.clear();
                    // `title` now refers to the category "2" list. The forward arrow is hidden
                    // below because page 2 is the last page.
                    title = titlesTable.getTitles("2");
                    TitleAdapter adapter = new TitleAdapter(context,
                            title, "2");
                    lv_names.setAdapter(adapter);
                    iv_forward.setVisibility(View.GONE);
                    iv_back.setVisibility(View.VISIBLE);
                    sv_event_info.setVisibility(View.GONE);
                    llt_names.setVisibility(View.VISIBLE);
                    tv_info_title.setText("ORGANIZERS");
                } else {
                    // On page 2 there is no further page, so the click is only logged.
                    Log.d("FragmentInfo Test", "Click forward");
                }
            }
        });
        pdf_link.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // Opens the address in whatever app handles ACTION_VIEW for it; startActivity
                // throws ActivityNotFoundException if no such app is installed.
                String url="https://drive.google.com/folderview?id=EXAMPLE_FOLDER_ID_1";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });
        pdf_link_aes.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                String url="https://drive.google.com/folderview?id=EXAMPLE_FOLDER_ID_2";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });
        // The social icons are looked up only here, after the link handlers. Each one opens its
        // own fixed profile address the same way the links do.
        social_fb = v.findViewById(R.id.social_fb);
        social_insta = v.findViewById(R.id.social_insta);
        social_twitter = v.findViewById(R.id.social_twitter);

        social_fb.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                String url="https://www.facebook.com/exampleevent";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });
        social_insta.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                String url="https://www.instagram.com/exampleevent/";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });
        social_twitter.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                String url="https://twitter.com/exampleevent";
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            }
        });
        // Parking and address text come straight from the current event loaded in onCreateView.
        tv_parking.setText(eHandler.getParking());
        tv_location.setText(eHandler.getAddress());

    }

    /**
     * Shared handler for the two images. Each case makes the host's `llgen` visible and passes
     * mode 0 with the same source Glide loaded, so the full view shows the tapped image.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_event_poster:
                ((MainActivity) getActivity()).llgen.setVisibility(View.VISIBLE);
                ((MainActivity) getActivity()).setFullView(0, eHandler.getEvent_desc());
                break;

            case R.id.img_event_location:
                ((MainActivity) getActivity()).llgen.setVisibility(View.VISIBLE);
                ((MainActivity) getActivity()).setFullView(0, "file:///android_asset/event_location.jpg");
                break;

            default:
                break;
        }
    }
}
