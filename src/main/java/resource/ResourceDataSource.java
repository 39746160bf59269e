package resource;

import org.obvivex.sysresource.resource.WBRes;

/** A numbered list of resources a picker shows. */
public interface ResourceDataSource {
    int getCount();

    /**
     * Callers pass positions below getCount().
     */
    WBRes getRes(int position);
}
