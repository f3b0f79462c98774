package fragment.sidemenu;

/**
 * Side-menu "My OB History" screen: the user's OB history as Transaction/GetOBPointHistory serves it,
 * shown the way its sibling "My OB Points" screen shows it.
 */
public class ObHistoryServiceFragment extends OBPointHistoryFragment {
}
