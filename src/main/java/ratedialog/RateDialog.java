/*
 * Rating dialog whose show call wires up five star buttons, the Rate button and then displays
 * itself. Tapping a star records the count, selects that many stars and updates the emoji and
 * texts through RatingViewHelper. Rate opens the store page for five stars or the info Uri for
 * fewer, then reports the count and dismisses.
 */
package ratedialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.miribex.instabokeh.R;

import app.rate.RatingViewHelper;

/**
 * Five-star rating dialog. Each star shows its emoji and words; "Rate" with five stars opens the
 * app's store page, with fewer it opens the feedback address, and the listener hears the stars.
 */
public class RateDialog extends Dialog {

    public interface RateResultListener {
        void onRated(int stars);
    }

    /**
     * Star buttons in order; the index plus one is the star count.
     */
    private static final int[] STAR_IDS = {R.id.iv_star_1, R.id.iv_star_2, R.id.iv_star_3, R.id.iv_star_4, R.id.iv_star_5};

    private final Activity activity;
    private final RatingViewHelper ratingViewHelper = new RatingViewHelper();
    /**
     * Shared by the star and Rate handlers; 0 means nothing picked.
     */
    private int stars = 0;

    public RateDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lib2_face_rate_dialog_rate);
    }

    /**
     * info is the feedback Uri (mailto:) that ratings below five stars open.
     */
    public void show(String title, final String info, final RateResultListener listener) {
        ((TextView) findViewById(R.id.rate_t)).setText(title);
        final ImageView emoji = findViewById(R.id.image_emoji);
        final TextView emojiTitle = findViewById(R.id.rate_desc);
        final TextView emojiInfo = findViewById(R.id.rate_info);
        // Starts the emoji and texts in the zero-star state.
        ratingViewHelper.applyStarRating(0, emoji, emojiTitle, emojiInfo);
        for (int i = 0; i < STAR_IDS.length; i++) {
            // Captured per button: the third star's handler always uses 3.
            final int count = i + 1;
            findViewById(STAR_IDS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    stars = count;
                    for (int j = 0; j < STAR_IDS.length; j++) {
                        // Selects stars up to count and clears the rest, e.g. tapping star 3
                        // selects 1–3 and clears 4–5.
                        findViewById(STAR_IDS[j]).setSelected(j < count);
                    }
                    ratingViewHelper.applyStarRating(count, emoji, emojiTitle, emojiInfo);
                }
            });
        }
        findViewById(R.id.btn_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rate is ignored until a star has been tapped.
                if (stars == 0) {
                    return;
                }
                Intent intent;
                if (stars == 5) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
                } else {
                    intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(info));
                }
                // With no app to handle the intent, the error is only logged; the listener still
                // hears the stars and the dialog still closes.
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                if (listener != null) {
                    listener.onRated(stars);
                }
                dismiss();
            }
        });
        show();
    }
}
