package androidx.fragment.app;

import kotlin.jvm.functions.Function0;

/** Merged lambda of a fragment's viewModels(): the fragment itself, owner of its view models. */
public final class n1_2 implements Function0<Object> {

    public final Fragment fragment;
    public final int caseId;

    public n1_2(Fragment fragment, int caseId) {
        this.fragment = fragment;
        this.caseId = caseId;
    }

    @Override
    public Object invoke() {
        return fragment;
    }
}
