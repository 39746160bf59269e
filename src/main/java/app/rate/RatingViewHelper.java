/*
 * Fills an emoji image and two text views to match a star rating. applyStarRating sends each value
 * from 0 to 5 to its own helper. Ratings of 1 to 3 stars share one title and info text and differ
 * only in image, while 4 and 5 each have their own image and texts. A rating of 0 hides the image
 * and title and sets only the info text.
 */
package app.rate;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miribex.face.rate.R;

public class RatingViewHelper {

    /**
     * The image and title are hidden, not cleared, so their earlier content remains; a later call
     * for 1 to 5 stars makes them visible again.
     */
    private void applyStar0(ImageView emoji, TextView emojiTitleTextView, TextView emojiInfoTextView) {
        emoji.setVisibility(View.GONE);
        emojiTitleTextView.setVisibility(View.GONE);
        emojiInfoTextView.setText(R.string.lib2_face_rate_rate_star0_info);
    }


    /**
     * Each helper for 1 to 5 stars sets content first and then forces both views visible, undoing
     * the hiding done for 0 stars.
     */
    private void applyStar1(ImageView emoji, TextView emojiTitleTextView, TextView emojiInfoTextView) {
        emoji.setImageResource(R.drawable.lib2_face_rate_emoji_1star);
        emojiTitleTextView.setText(R.string.lib2_face_rate_rate_star1_2_3_title);
        emojiInfoTextView.setText(R.string.lib2_face_rate_rate_star1_2_3_info);
        emoji.setVisibility(View.VISIBLE);
        emojiTitleTextView.setVisibility(View.VISIBLE);
    }

    private void applyStar2(ImageView emoji, TextView emojiTitleTextView, TextView emojiInfoTextView) {
        emoji.setImageResource(R.drawable.lib2_face_rate_emoji_2star);
        emojiTitleTextView.setText(R.string.lib2_face_rate_rate_star1_2_3_title);
        emojiInfoTextView.setText(R.string.lib2_face_rate_rate_star1_2_3_info);
        emoji.setVisibility(View.VISIBLE);
        emojiTitleTextView.setVisibility(View.VISIBLE);
    }

    private void applyStar3(ImageView emoji, TextView emojiTitleTextView, TextView emojiInfoTextView) {
        emoji.setImageResource(R.drawable.lib2_face_rate_emoji_3star);
        emojiTitleTextView.setText(R.string.lib2_face_rate_rate_star1_2_3_title);
        emojiInfoTextView.setText(R.string.lib2_face_rate_rate_star1_2_3_info);
        emoji.setVisibility(View.VISIBLE);
        emojiTitleTextView.setVisibility(View.VISIBLE);
    }

    /**
     * From 4 stars up the title and info texts differ per rating, unlike the shared text for 1 to
     * 3.
     */
    private void applyStar4(ImageView emoji, TextView emojiTitleTextView, TextView emojiInfoTextView) {
        emoji.setImageResource(R.drawable.lib2_face_rate_emoji_4star);
        emojiTitleTextView.setText(R.string.lib2_face_rate_rate_star4_title);
        emojiInfoTextView.setText(R.string.lib2_face_rate_rate_star4_info);
        emoji.setVisibility(View.VISIBLE);
        emojiTitleTextView.setVisibility(View.VISIBLE);
    }

    private void applyStar5(ImageView emoji, TextView emojiTitleTextView, TextView emojiInfoTextView) {
        emoji.setImageResource(R.drawable.lib2_face_rate_emoji_5star);
        emojiTitleTextView.setText(R.string.lib2_face_rate_rate_star5_title);
        emojiInfoTextView.setText(R.string.lib2_face_rate_rate_star5_info);
        emoji.setVisibility(View.VISIBLE);
        emojiTitleTextView.setVisibility(View.VISIBLE);
    }

    /**
     * Values outside 0 to 5, such as -1 or 6, match no case and leave all three views as they
     * were.
     */
    public void applyStarRating(int starRating, ImageView emoji, TextView emojiTitleTextView, TextView emojiInfoTextView) {
        switch (starRating) {
            case 0:
                applyStar0(emoji, emojiTitleTextView, emojiInfoTextView);
                break;
            case 1:
                applyStar1(emoji, emojiTitleTextView, emojiInfoTextView);
                break;
            case 2:
                applyStar2(emoji, emojiTitleTextView, emojiInfoTextView);
                break;
            case 3:
                applyStar3(emoji, emojiTitleTextView, emojiInfoTextView);
                break;
            case 4:
                applyStar4(emoji, emojiTitleTextView, emojiInfoTextView);
                break;
            case 5:
                applyStar5(emoji, emojiTitleTextView, emojiInfoTextView);
                break;

        }
    }
}
