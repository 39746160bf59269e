package com.miribex.libsquare.manager.bg;

import org.obvivex.sysresource.resource.WBImageRes;

/** An image background, tiled (TITLE) or scaled. */
public class BgImageRes extends WBImageRes {
}
