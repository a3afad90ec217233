package app.drarivan;

import androidx.lifecycle.MutableLiveData;

import com.velbevel.iptvxtreamplayer.players.viewmodels.PlayerViewModel;

/**
 * The live player's now/next programme texts. EpgHelper writes them from any thread; the player
 * screen observes them. The progress of the programme now on is the view model's epgProgress.
 */
public final class EpgView {
    public final PlayerViewModel viewModel;
    public final MutableLiveData<String> nowTitle = new MutableLiveData<>();
    public final MutableLiveData<String> nowTime = new MutableLiveData<>();
    public final MutableLiveData<String> nextTitle = new MutableLiveData<>();
    public final MutableLiveData<String> nextTime = new MutableLiveData<>();

    public EpgView(PlayerViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public void setNowTitle(String text) {
        nowTitle.postValue(text);
    }

    public void setNowTime(String text) {
        nowTime.postValue(text);
    }

    public void setNextTitle(String text) {
        nextTitle.postValue(text);
    }

    public void setNextTime(String text) {
        nextTime.postValue(text);
    }
}
