package resource;

import org.obvivex.sysresource.resource.WBRes;

/** Told which resource a picker chose, with the list size and its position. */
public interface ResourceChangedListener {
    /**
     * count is the size of the picker's list, and position is the chosen entry in it.
     */
    void onResourceChanged(WBRes res, String name, int count, int position);
}
