package errors;

import com.bumptech.glide.d_2;

/** Error type: The server has no such resource (HTTP 404). */
public final class NotFoundError extends d_2 {

    public static final NotFoundError INSTANCE = new NotFoundError();

    private NotFoundError() {
    }
}
