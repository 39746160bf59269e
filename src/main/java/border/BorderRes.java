package border;

import android.content.Context;

import com.miribex.libsquare.manager.res.border.EResType;

import org.obvivex.sysresource.resource.WBImageRes;

/**
 * A frame made of four edge and four corner images, with the padding it takes on each side.
 */
public class BorderRes extends WBImageRes {
    private EResType resType;
    private String leftPath;
    private String rightPath;
    private String topPath;
    private String bottomPath;
    private String leftTopPath;
    private String leftBottomPath;
    private String rightTopPath;
    private String rightBottomPath;
    private int leftPadding;
    private int topPadding;
    private int rightPadding;
    private int bottomPadding;

    public BorderRes(Context context) {
        setContext(context);
    }

    public void setResType(EResType resType) {
        this.resType = resType;
    }

    public void setLeftPath(String leftPath) {
        this.leftPath = leftPath;
    }

    public void setRightPath(String rightPath) {
        this.rightPath = rightPath;
    }

    public void setTopPath(String topPath) {
        this.topPath = topPath;
    }

    public void setBottomPath(String bottomPath) {
        this.bottomPath = bottomPath;
    }

    public void setLeftTopPath(String leftTopPath) {
        this.leftTopPath = leftTopPath;
    }

    public void setLeftBottomPath(String leftBottomPath) {
        this.leftBottomPath = leftBottomPath;
    }

    public void setRightTopPath(String rightTopPath) {
        this.rightTopPath = rightTopPath;
    }

    public void setRightBottomPath(String rightBottomPath) {
        this.rightBottomPath = rightBottomPath;
    }

    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
    }

    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public void setRightPadding(int rightPadding) {
        this.rightPadding = rightPadding;
    }

    public void setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
    }
}
