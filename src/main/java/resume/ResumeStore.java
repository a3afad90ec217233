package resume;

import android.content.Context;
import android.content.SharedPreferences;

/** Where the local file player stopped, per file id (its own preference file). */
public final class ResumeStore {
    public final SharedPreferences positions;

    public ResumeStore(Context context) {
        this.positions = context.getSharedPreferences("resume_positions", Context.MODE_PRIVATE);
    }

    public boolean hasSavedPosition(String id) {
        return getSavedPosition(id) > 0L;
    }

    public long getSavedPosition(String id) {
        return positions.getLong(id, 0L);
    }

    public void savePosition(String id, long position) {
        positions.edit().putLong(id, position).apply();
    }

    public void removePosition(String id) {
        positions.edit().remove(id).apply();
    }
}
