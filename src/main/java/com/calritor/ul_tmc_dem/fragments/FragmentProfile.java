/*
 * Edits the one stored profile. onCreateView fills the eight fields from Constants.c_Profile, so
 * that value must already be set, as MainActivity does at start. save reads the fields back into a
 * new Profile, writes it through ProfileTable.updateProfile, makes it the shared value and swaps
 * the QR code screen into sub_container.
 */
package com.calritor.ul_tmc_dem.fragments;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.calritor.ul_tmc_dem.Constants;
import com.calritor.ul_tmc_dem.R;
import com.calritor.ul_tmc_dem.database.ProfileTable;
import com.calritor.ul_tmc_dem.model.Profile;

/**
 * The profile form. Saving stores the profile (a row with the same PRC number is updated), makes
 * it the current one and goes back to the QR code.
 */
public class FragmentProfile extends Fragment {

	EditText fn, mi, ln, email, phone, prc, designation, status;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_profile, null);
		fn = v.findViewById(R.id.profile_fn);
		mi = v.findViewById(R.id.profile_mi);
		ln = v.findViewById(R.id.profile_ln);
		email = v.findViewById(R.id.profile_email);
		phone = v.findViewById(R.id.profile_phone);
		prc = v.findViewById(R.id.profile_prc);
		designation = v.findViewById(R.id.profile_designation);
		status = v.findViewById(R.id.profile_status);

		// A null c_Profile would throw on the first getter.
		Profile p = Constants.c_Profile;
		fn.setText(p.getFn());
		mi.setText(p.getMi());
		ln.setText(p.getLn());
		email.setText(p.getEmail());
		phone.setText(p.getPhone());
		prc.setText(p.getPrc());
		designation.setText(p.getDesignation());
		status.setText(p.getStatus());

		v.findViewById(R.id.profile_save).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});
		return v;
	}

	private void save() {
		// A new object is filled rather than editing c_Profile, so the shared value changes only
		// when it is reassigned below, after the database write.
		Profile p = new Profile();
		p.setFn(fn.getText().toString());
		p.setMi(mi.getText().toString());
		p.setLn(ln.getText().toString());
		p.setEmail(email.getText().toString());
		p.setPhone(phone.getText().toString());
		p.setPrc(prc.getText().toString());
		p.setDesignation(designation.getText().toString());
		p.setStatus(status.getText().toString());
		new ProfileTable().updateProfile(p);
		// Screens opened afterwards read this object, without reloading it from the database.
		Constants.c_Profile = p;
		// Replaces this form directly with no back-stack entry, so Back does not return to the
		// form.
		getFragmentManager().beginTransaction().replace(R.id.sub_container, new FragmentQRCode()).commit();
	}
}
