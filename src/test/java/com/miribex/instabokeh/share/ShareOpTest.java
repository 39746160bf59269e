package com.miribex.instabokeh.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.miribex.instabokeh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShareOpTest {

    @Test
    public void inflatesShareOpLayoutUnderTheRClassNumbers() {
        ShareOp op = new ShareOp(RuntimeEnvironment.getApplication());

        assertEquals(0x7F0D0130, R.layout.share_op);
        assertEquals(3, op.getChildCount());
        assertTrue(op.findViewById(R.id.ly_save) instanceof FrameLayout);
        assertTrue(op.findViewById(R.id.ly_instagram) instanceof FrameLayout);
        assertTrue(op.findViewById(R.id.ly_more) instanceof FrameLayout);
    }
}
