package details;

import static details.DetailTestSupport.signIn;
import static details.DetailTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velbevel.iptvxtreamplayer.tmdb.activities.PersonCastInfoActivity;
import com.velbevel.iptvxtreamplayer.tmdb.models.TMDBCastModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.binding.PersonInfoContentBinding;
import app.ui.binding.SortAlertBoxBinding;

/** A cast member's page shows TMDB's details of the person. */
@RunWith(RobolectricTestRunner.class)
public class PersonCastInfoTest {

    @Test
    public void showsThePersonFromTmdb() {
        TMDBCastModel member = new TMDBCastModel();
        member.setId(7001);
        member.setName("Nina Cole");
        member.setKnown_for_department("Acting");
        Intent intent = new Intent(signIn(), PersonCastInfoActivity.class).putExtra("model", member);
        PersonCastInfoActivity activity = Robolectric.buildActivity(PersonCastInfoActivity.class, intent).setup().get();
        SortAlertBoxBinding binding = activity.getBinding();
        PersonInfoContentBinding details = (PersonInfoContentBinding) binding.ivBack;
        TextView biography = binding.tvTime;

        waitFor(() -> biography.getText().length() > 0);
        assertEquals("Nina Cole is a stage and screen actor.", biography.getText().toString());
        assertEquals("1985-03-02", details.tvBirthday.getText().toString());
        assertEquals("Leeds, England", details.tvPlaceOfBirth.getText().toString());
        assertEquals(activity.getString(com.velbevel.iptvxtreamplayer.R.string.female), details.tvGender.getText().toString());
        assertEquals(2, ((RecyclerView) binding.ivAdd).getAdapter().getItemCount());
    }
}
