package status;

import com.anjlab.android.iab.v3.PurchaseState;

/** The readable text of a purchase state. */
public final class PurchaseStatusText {
    public static String nameOf(PurchaseState state) {
        if (state == null) {
            return "";
        }
        switch (state) {
            case PurchasedSuccessfully:
                return "Purchased";
            case Canceled:
                return "Canceled";
            case Refunded:
                return "Refunded";
            default:
                return "Expired";
        }
    }
}
