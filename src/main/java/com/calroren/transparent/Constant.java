package com.calroren.transparent;

/**
 * The three arrays share one index: a drawer item's thumbnail, title and wallpaper sit at the same
 * position, so resThumb and res must keep the same length. resTitle covers only items 0 and 1, and
 * later items show an empty title.
 */
public class Constant {

	/* Drawer items: 0 see-through, 1 page effect, then the wallpapers */
	public static int[] resThumb = { R.drawable.thumb_bg_transparent,
			R.drawable.thumb_transform, R.drawable.thumb_bg_00,
			R.drawable.thumb_bg_01, R.drawable.thumb_bg_02,
			R.drawable.thumb_bg_03, R.drawable.thumb_bg_04,
			R.drawable.thumb_bg_05, R.drawable.thumb_bg_06,
			R.drawable.thumb_bg_07, R.drawable.thumb_bg_08,
			R.drawable.thumb_bg_09, R.drawable.thumb_bg_10,
			R.drawable.thumb_bg_11, R.drawable.thumb_bg_12,
			R.drawable.thumb_bg_13, R.drawable.thumb_bg_14,
			R.drawable.thumb_bg_15, R.drawable.thumb_bg_16,
			R.drawable.thumb_bg_17, R.drawable.thumb_bg_18,
			R.drawable.thumb_bg_19, R.drawable.thumb_bg_20 };

	/* The word on each drawer item that is not a wallpaper */
	public static int[] resTitle = { R.string.app_name, R.string.change_effect };

	/* The wallpaper of each drawer item; items 0 and 1 set none */
	public static int[] res = { 0, 0, R.drawable.bg_00, R.drawable.bg_01,
			R.drawable.bg_02, R.drawable.bg_03, R.drawable.bg_04,
			R.drawable.bg_05, R.drawable.bg_06, R.drawable.bg_07,
			R.drawable.bg_08, R.drawable.bg_09, R.drawable.bg_10,
			R.drawable.bg_11, R.drawable.bg_12, R.drawable.bg_13,
			R.drawable.bg_14, R.drawable.bg_15, R.drawable.bg_16,
			R.drawable.bg_17, R.drawable.bg_18, R.drawable.bg_19,
			R.drawable.bg_20 };
}
