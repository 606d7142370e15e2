/*
 * Shows the stored user profile as a QR code with readable details, or a prompt to create one when
 * no profile is stored. onCreateView binds the views, wires both profile links, then reads
 * Constants.c_Profile. With a first name present, it builds qrText, fills the details through
 * fillUp and shows the code layout; otherwise it shows the prompt layout. encodeAsBitmap then
 * turns qrText into a black-and-white bitmap for img_qrcode.
 */
package com.calritor.ul_tmc_dem.fragments;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.calritor.ul_tmc_dem.Constants;
import com.calritor.ul_tmc_dem.R;
import com.calritor.ul_tmc_dem.database.ProfileTable;
import com.calritor.ul_tmc_dem.model.Profile;

public class FragmentQRCode extends Fragment {
	
	View v;
	LinearLayout ln_qrcode, ln_qrcode1;
	ImageView img_qrcode;
	TextView et_name, et_email, et_prc_number, et_phone_number, txt_manage_profile, txt_manage_profile2;
	Profile m_profile = new Profile();
	Context context;
	ProfileTable profileTable;
	/**
	 * Text encoded into the QR code; it stays "" when no profile is shown.
	 */
	public String qrText = "";
	
	   public static final int WHITE = 0xFFFFFFFF;
	    public static final int BLACK = 0xFF000000;
	    /**
	     * Requested size of the code in pixels. encodeAsBitmap sizes the bitmap from the matrix
	     * ZXing returns, not from these values.
	     */
	    public static final int WIDTH = 400;
	    public static final int HEIGHT = 400;

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// inflate the layout for this fragment
		v = inflater.inflate(R.layout.fragment_qrcode, null);
		
		context = getActivity();
		
		// init reads the field v, so it must run after inflation.
		init();
		setListeners(v);
		
		profileTable = new ProfileTable();
		m_profile = Constants.c_Profile;
		
		// A QR payload is built only for a stored profile with a non-empty first name. Otherwise
		// qrText stays "" and the prompt layout is shown.
		if(m_profile != null && !"".equals(m_profile.getFn())){
			
			ln_qrcode1.setVisibility(View.GONE);
			ln_qrcode.setVisibility(View.VISIBLE);
			
			// Object-like text with unquoted one-letter keys: f, m and l for the name parts, then
			// email, phone, PRC number, designation and status. Each value is inserted as it is.
			qrText = "{f:\""+m_profile.getFn()+"\""+
					",m:\""+m_profile.getMi()+"\","+
					"l:\""+m_profile.getLn()+"\","+
					"e:\""+m_profile.getEmail()+"\","+
					"n:\""+m_profile.getPhone()+"\","+
					"p:\""+m_profile.getPrc()+ "\""+
					",d:\""+m_profile.getDesignation()+"\""+
					",s:\""+m_profile.getStatus()+"\"}";
			fillUp(Constants.c_Profile);
		}else{
			ln_qrcode1.setVisibility(View.VISIBLE);
			ln_qrcode.setVisibility(View.GONE);
		}
		
		// With qrText empty, ZXing's encode throws IllegalArgumentException. encodeAsBitmap then
		// returns null and the image is cleared.
		try {
	        Bitmap bitmap = encodeAsBitmap(qrText);
	        img_qrcode.setImageBitmap(bitmap);

	    } catch (WriterException e) {
	        e.printStackTrace();
	    }	
		
		return v;
	}
	
	/**
	 * Each matrix cell becomes one pixel, black when set, in a row-major array where cell (x, y)
	 * sits at y * w + x; with w 400, cell (3, 2) is index 803. The array is then copied into an
	 * ARGB_8888 bitmap with stride w.
	 */
	private Bitmap encodeAsBitmap(String str) throws WriterException {
	    BitMatrix result;
	    try {
	        result = new MultiFormatWriter().encode(str,
	                BarcodeFormat.QR_CODE, WIDTH, HEIGHT, null);
	    } catch (IllegalArgumentException iae) {
	        // Unsupported format
	        return null;
	    }
	    int w = result.getWidth();
	    int h = result.getHeight();
	    int[] pixels = new int[w * h];
	    for (int y = 0; y < h; y++) {
	        int offset = y * w;
	        for (int x = 0; x < w; x++) {
	            pixels[offset + x] = result.get(x, y) ? BLACK : WHITE;
	        }
	    }
	    Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
	    bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
	    return bitmap;
	}

	private void setListeners(View v) {
		
		// Both links open FragmentProfile in sub_container without adding a back-stack entry.
		txt_manage_profile.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getFragmentManager().beginTransaction().replace(R.id.sub_container, new FragmentProfile()).commit();
			}
		});
		
		txt_manage_profile2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getFragmentManager().beginTransaction().replace(R.id.sub_container, new FragmentProfile()).commit();
			}
		});
	}
	
	/**
	 * Builds "first middle  last", with two spaces before the last name. It appends designation
	 * and status, each after a comma, unless the value is empty or "Others" in any case. For
	 * example, designation "Doctor" with status "others" adds only ", Doctor".
	 */
	private void fillUp(Profile user){
		String name =  user.getFn() + " " + user.getMi() + "  " + user.getLn();
			      name += (!user.getDesignation().isEmpty() && !user.getDesignation().equalsIgnoreCase("Others") ?  ", " + user.getDesignation() : "");
		
			      
			      name += (!user.getStatus().isEmpty() && !user.getStatus().equalsIgnoreCase("Others") ?  ", " + user.getStatus() : "");
			      
			      Log.e("NAME---",user.getDesignation() + " - " + user.getStatus());
			      
		et_name.setText(name);
		et_email.setText(user.getEmail());
		et_prc_number.setText("PRC # " + user.getPrc());
		et_phone_number.setText(user.getPhone());	
	}
	
	private void init(){
		
		ln_qrcode = v.findViewById(R.id.ln_qrcode);
		ln_qrcode1 = v.findViewById(R.id.ln_qrcode1);
		img_qrcode = v.findViewById(R.id.img_qrcode);
		et_name = v.findViewById(R.id.et_name);
		et_email = v.findViewById(R.id.et_email);
		et_prc_number = v.findViewById(R.id.et_prc_number);
		et_phone_number = v.findViewById(R.id.et_phone_number);
		txt_manage_profile = v.findViewById(R.id.txt_manage_profile);
		txt_manage_profile2 = v.findViewById(R.id.txt_manage_profile2);
		
	}

}
