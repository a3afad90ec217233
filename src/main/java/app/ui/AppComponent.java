package app.ui;

import app.ui2.AddUserFragmentInjector;
import app.ui2.LoginFragmentInjector;
import ui.EnterActivityComponent;

/** The application component: injection itself is done by app.di.Injector. */
public final class AppComponent implements BaseActivityInjector, LoginFragmentInjector, AddUserFragmentInjector, EnterActivityComponent {
}
