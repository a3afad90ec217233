/*
 * Handles two kinds of result for PersonCastInfoActivity, chosen by kind: 0 takes a
 * TMDBCastPersonResponse and fills the person screen, and any other value takes a Boolean for the
 * screen's progress bar. For kind 0, each text field is written only when its source value is
 * non-empty, so earlier text otherwise stays. Any exception while filling is printed and
 * swallowed. Both branches return Unit.
 */
package app.person;

import kotlin.jvm.functions.Function1;

import android.widget.ProgressBar;
import android.widget.TextView;

import kotlin.jvm.internal.Lambda;

import com.bumptech.glide.c_2;
import com.velbevel.iptvxtreamplayer.R;
import com.velbevel.iptvxtreamplayer.tmdb.activities.PersonCastInfoActivity;
import com.velbevel.iptvxtreamplayer.tmdb.models.TMDBCastPersonResponse;

import app.ui.binding.PersonInfoContentBinding;
import app.ui.binding.SortAlertBoxBinding;

import app.util3.app.CoreUtils;

import kotlin.Unit;

public final class PersonInfoCallback extends Lambda implements Function1 {
	public final int kind;
	public final PersonCastInfoActivity activity;
	public PersonInfoCallback(PersonCastInfoActivity activity, int kind) {
		super(1);
		this.kind=kind ;
		this.activity =activity ;
	}
	@Override
	public final Object invoke(Object p1) {
		Unit unit = Unit.INSTANCE;
		switch(kind) {
			case 0:
				TMDBCastPersonResponse tMDBCastPersonResponse = (TMDBCastPersonResponse) p1;
				// This call on the progress bar runs before the null check, so it happens even
				// when the response is null.
				c_2.L((ProgressBar) activity.getBinding().tvDate, true);
				if (tMDBCastPersonResponse != null) {
					try {
						String name = tMDBCastPersonResponse.getName();
						// A non-empty name goes to three places: the label gets the localized name
						// string plus a colon, and two text views get the name itself.
						if (name != null && name.length() != 0) {
							StringBuilder sb = new StringBuilder();
							sb.append(activity.getString(R.string.name));
							sb.append(":");
							String sb2 = sb.toString();
							((PersonInfoContentBinding) activity.getBinding().ivBack).tvNameLabel.setText(sb2);
							TextView textView = (TextView) ((SortAlertBoxBinding) activity.getBinding().llDateTime).tvDate;
							String name2 = tMDBCastPersonResponse.getName();
							// getName is read again for each view; the empty fallback matters only
							// if a later call returns null after the first one returned text.
							if (name2 == null) {
								name2 = "";
							}
							textView.setText(name2);
							TextView textView2 = ((PersonInfoContentBinding) activity.getBinding().ivBack).tvName;
							String name3 = tMDBCastPersonResponse.getName();
							if (name3 == null) {
								name3 = "";
							}
							textView2.setText(name3);
						}
						String birthday = tMDBCastPersonResponse.getBirthday();
						if (birthday != null && birthday.length() != 0) {
							((PersonInfoContentBinding) activity.getBinding().ivBack).tvBirthday.setText(tMDBCastPersonResponse.getBirthday());
						}
						String knownForDepartment = tMDBCastPersonResponse.getKnownForDepartment();
						if (knownForDepartment != null && knownForDepartment.length() != 0) {
							((PersonInfoContentBinding) activity.getBinding().ivBack).tvKnownFor.setText(tMDBCastPersonResponse.getKnownForDepartment());
						}
						String placeOfBirth = tMDBCastPersonResponse.getPlaceOfBirth();
						if (placeOfBirth != null && placeOfBirth.length() != 0) {
							((PersonInfoContentBinding) activity.getBinding().ivBack).tvPlaceOfBirth.setText(tMDBCastPersonResponse.getPlaceOfBirth());
						}
						// Gender and the image list are passed on without checks, so null values
						// reach the activity's setters.
						activity.setGender(tMDBCastPersonResponse.getGender());
						activity.setKnownForList(tMDBCastPersonResponse.getPersonImages());
						String biography = tMDBCastPersonResponse.getBiography();
						if (biography != null && biography.length() != 0) {
							activity.getBinding().tvTime.setText(tMDBCastPersonResponse.getBiography());
						}
						String profilePath = tMDBCastPersonResponse.getProfilePath();
						if (profilePath != null && profilePath.length() != 0) {
							// The profile path is concatenated unchanged onto the fixed image URL
							// prefix before loadProfileImage is called.
							activity.loadProfileImage("https://image.tmdb.org/t/p/w200/" + tMDBCastPersonResponse.getProfilePath());
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				return unit;
			default:
				Boolean bool=(Boolean)p1;
				ProgressBar progressBar = (ProgressBar) activity.getBinding().tvDate;
				// The Boolean is checked for null before it is passed to c_2.o0 together with the
				// progress bar.
				CoreUtils.checkNotNullWithSuffix(bool, "it");
				c_2.o0(progressBar, bool);
				return  unit;
		}
	}
}
