package com.miribex.libsquare;

public final class R$xml
{

    public R$xml()
    {
    }

    /**
     * Identifier of an XML resource, read through Resources rather than used as data.
     */
    public static int image_share_filepaths = 2132082691;
}
