package app.pool;

import java.util.List;

/** The shared list cache (AppUtils.getSharedPool); importing a list type drops its items. */
public final class SharedPool {

    public static SharedPool b;

    public List<Object> items;

    public SharedPool(int initialSize, int flags) {
    }
}
