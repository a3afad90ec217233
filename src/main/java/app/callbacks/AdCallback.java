package app.callbacks;

/** One action the host runs when asked (ad failure, expired-account OK, home refresh). */
public interface AdCallback {
    void onDashboardAction();
}
