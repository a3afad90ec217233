package adapters;

/** The screen behind the list of added external players (MixedListAdapter view type 0). */
public interface AdapterListener {
}
