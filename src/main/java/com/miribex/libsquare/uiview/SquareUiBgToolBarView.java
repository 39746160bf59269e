/*
 * Provides a background toolbar that shows seven fixed asset entries in a horizontal list and
 * dispatches each tap by its list position. Position 0 calls onNoneSelected, 1 opens a color
 * picker dialog, 2 opens a gradient dialog, and 3 to 6 add an image background panel to the pager
 * layout. The two dialogs are built once on first use and reused after that. The chosen color is
 * kept in a field, so the picker reopens on the last color.
 */
package com.miribex.libsquare.uiview;

import app.catalog.BackgroundCatalog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import com.miribex.libsquare.R;

import org.obvivex.syslayerselector.widget.colorgradient.ColorGradientDialogView;
import org.obvivex.syslayerselector.widget.colorpicker.ColorPickerDialogView;
import org.obvivex.sysresource.resource.WBImageRes;
import org.obvivex.sysresource.resource.WBRes;
import org.obvivex.sysresource.resource.widget.WBHorizontalListView;
import org.obvivex.sysresource.resource.widget.ResourceListAdapter;

import colorpicker.OnColorChangedListener;

public class SquareUiBgToolBarView extends FrameLayout implements AdapterView.OnItemClickListener {

	/**
	 * Stores the last color given to setBackgroundColor, starting at white; it seeds the color
	 * picker each time the dialog opens.
	 */
	private int color = Color.WHITE;
	/**
	 * Holds the image background panel while it is shown.
	 */
	private FrameLayout pagerLayout;

	private WBHorizontalListView bgList;

	public SquareUiBgToolBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.square_ui_bg_toolbar_view, this, true);

		pagerLayout = (FrameLayout) findViewById(R.id.layout_pager);
		bgList = (WBHorizontalListView) findViewById(R.id.bgList);

		initBgList();
	}

	/**
	 * Builds the entries in a fixed order; onItemClick relies on that order, so reordering this
	 * array changes what each position does.
	 */
	private void initBgList() {
		WBImageRes wbres = new WBImageRes();
		wbres.setName("resNone");
		wbres.setIconType(WBRes.LocationType.ASSERT);
		wbres.setIconFileName("bg/total/none.png");
		wbres.setImageType(WBRes.LocationType.ASSERT);

		WBImageRes wbres1 = new WBImageRes();
		wbres1.setName("resColorPick");
		wbres1.setIconType(WBRes.LocationType.ASSERT);
		wbres1.setIconFileName("bg/total/color.png");
		wbres1.setImageType(WBRes.LocationType.ASSERT);

		WBImageRes wbres2 = new WBImageRes();
		wbres2.setName("resGradientBg");
		wbres2.setIconType(WBRes.LocationType.ASSERT);
		wbres2.setIconFileName("bg/total/gradient.png");
		wbres2.setImageType(WBRes.LocationType.ASSERT);

		WBImageRes wbres3 = new WBImageRes();
		wbres3.setName("resImgBg1");
		wbres3.setIconType(WBRes.LocationType.ASSERT);
		wbres3.setIconFileName("bg/total/total_bg1.png");
		wbres3.setImageType(WBRes.LocationType.ASSERT);

		WBImageRes wbres4 = new WBImageRes();
		wbres4.setName("resImgBg2");
		wbres4.setIconType(WBRes.LocationType.ASSERT);
		wbres4.setIconFileName("bg/total/total_bg2.png");
		wbres4.setImageType(WBRes.LocationType.ASSERT);

		WBImageRes wbres5 = new WBImageRes();
		wbres5.setName("resImgBg3");
		wbres5.setIconType(WBRes.LocationType.ASSERT);
		wbres5.setIconFileName("bg/total/total_bg3.png");
		wbres5.setImageType(WBRes.LocationType.ASSERT);

		WBImageRes wbres6 = new WBImageRes();
		wbres6.setName("resImgBg5");
		wbres6.setIconType(WBRes.LocationType.ASSERT);
		wbres6.setIconFileName("bg/total/total_bg5.png");
		wbres6.setImageType(WBRes.LocationType.ASSERT);

		WBRes[] reses = new WBRes[] { wbres, wbres1, wbres2, wbres3, wbres4, wbres5, wbres6 };

		// Disposes of any previous adapter before replacing it; on the first call from the
		// constructor the adapter is still null.
		if (adapter != null)
			adapter.dispose();
		adapter = null;
		adapter = new ResourceListAdapter(getContext(), reses);
		bgList.setAdapter(adapter);
		bgList.setOnItemClickListener(this);
	}

	/**
	 * Stays null until an image position is tapped, and is set back to null when that panel
	 * reports it was cleared.
	 */
	private SquareUiImageBgToolBarView imageBgView;
	ColorPickerDialogView colorPicker;
	AlertDialog colorDialog;
	ColorGradientDialogView gradientView;
	AlertDialog gradientDialog;

	/**
	 * On the first call this creates the picker, seeded with the current color, and its dialog;
	 * later calls only reset the existing picker and show the same dialog.
	 */
	protected void showColorDialog() {
		if (colorDialog == null) {
			colorPicker = new ColorPickerDialogView(getContext(), color);
			colorPicker.setOnColorChangedListener(new OnColorChangedListener() {
				@Override
				public void onColorChanged(int color) {
					// Routes picker changes through the overridden setBackgroundColor, which only
					// stores the value in the color field.
					setBackgroundColor(color);
				}
			});
			colorPicker.setAlphaSliderVisible(false);
			colorPicker.setHexValueEnabled(false);
			colorDialog = new AlertDialog.Builder(getContext()).setTitle(null)
					.setView(colorPicker)
					.setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							colorPicker.applyColor();
						}
					}).setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {

						}
					}).create();
		} else {
			// Resyncs the reused picker to the stored color, so it shows the last chosen value
			// rather than its own last state.
			colorPicker.setColor(color);
		}
		colorDialog.show();
	}

	ResourceListAdapter adapter;

	/**
	 * Creates the gradient view once, starting from the start and end colors in the resources; on
	 * later calls reset() restores it before the dialog is shown again.
	 */
	protected void showGradientDialog() {
		if (gradientDialog == null) {

			gradientView = new ColorGradientDialogView(getContext(),
					new int[] { getResources().getColor(R.color.gradient_square_start_color),
							getResources().getColor(R.color.gradient_square_end_color) });
			gradientDialog = new AlertDialog.Builder(getContext()).setTitle(null)
					.setView(gradientView)
					.setPositiveButton(R.string.alert_dialog_ok, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {

						}
					}).setNegativeButton(R.string.alert_dialog_cancel, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {

						}
					}).create();
		} else
			gradientView.reset();
		gradientDialog.show();
	}

	public void setOnSquareBgSeletorListener(OnBgSelectListener listener) {
	}
	/**
	 * Creates the panel only if none is showing, so tapping another image position while a panel
	 * exists neither replaces it nor changes its catalog.
	 */
	protected void showImageBgView(int position) {
		
		if (imageBgView == null) {
			imageBgView = new SquareUiImageBgToolBarView(getContext(), null);
			BackgroundCatalog bgCatalog = new BackgroundCatalog(getContext(), position);
			imageBgView.setBgImageManager(bgCatalog);
			imageBgView.setOnSquareImageBgSeletorListener(new SquareUiImageBgToolBarView.OnImageBgSelectListener() {

				@Override
				public void onImageBgSelected(WBRes bgRes) {
					// Copies the name, any asset image and icon file names, and the fit type from
					// the selected entry into a new WBImageRes. The cast assumes the selected
					// entry is a WBImageRes, or it throws ClassCastException.
					WBImageRes wbImageRes = new WBImageRes();
					wbImageRes.setName(bgRes.getName());
					WBImageRes res = (WBImageRes) bgRes;
					if (res.getImageType() == WBRes.LocationType.ASSERT) {
						wbImageRes.setImageType(WBRes.LocationType.ASSERT);
						wbImageRes.setImageFileName(res.getImageFileName());
					}
					if (res.getIconType() == WBRes.LocationType.ASSERT) {
						wbImageRes.setIconType(WBRes.LocationType.ASSERT);
						wbImageRes.setIconFileName(res.getIconFileName());
					}
					wbImageRes.setFitType(res.getFitType());
				}

				@Override
				public void onImageBgCleared() {
					// Removing the panel and clearing the field lets the next image tap build a
					// new panel with that position's catalog.
					pagerLayout.removeView(imageBgView);
					imageBgView = null;
				}
			});
			pagerLayout.addView(imageBgView);
		}
	}

	/**
	 * This does not call super, so the view's own drawn background stays unchanged and the value
	 * is only stored in the field.
	 */
	@Override
	public void setBackgroundColor(int color) {
		this.color = color;
	}

	public interface OnBgSelectListener {
	}

	protected void onNoneSelected() {
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		adapter.setSelectPosition(position);
		if (position == 0) {
			onNoneSelected();
		}
		if (position == 1) {
			showColorDialog();
		}
		if (position == 2) {
			showGradientDialog();
		}
		// Positions 3 to 6 pass different catalog arguments. Position 6 shows the entry named
		// resImgBg5, and its argument follows that name rather than the list position.
		if (position == 3) {
			showImageBgView(65281);
		}
		if (position == 4) {
			showImageBgView(65282);
		}
		if (position == 5) {
			showImageBgView(65283);
		}
		if (position == 6) {
			showImageBgView(65285);
		}
	}
}
