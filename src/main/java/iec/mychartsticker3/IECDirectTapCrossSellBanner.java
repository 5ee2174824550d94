/*
 * Shows the cross-sell banner drawable stretched to its bounds with FIT_XY, and passes a tap to
 * the owning MainActivity's showExchanger.
 */
package iec.mychartsticker3;

import android.view.View;
import android.widget.ImageView;

import iec.mychatsticker2.wechat.R;

/**
 * The cross-sell banner shown in place of AdMob; a tap opens DirectTap's full-screen cross-sell.
 */
public class IECDirectTapCrossSellBanner extends ImageView
{
	public IECDirectTapCrossSellBanner(final MainActivity act)
	{
		super(act);
		setImageResource(R.drawable.crosssell_banner);
		setScaleType(ScaleType.FIT_XY);
		setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				act.showExchanger();
			}
		});
	}
}
