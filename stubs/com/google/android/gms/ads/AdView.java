/*
 * Stand-in del banner de anuncios de Google Mobile Ads, que aqui no se reconstruye: una vista
 * vacia que los layouts pueden inflar y que acepta la peticion sin cargar ningun anuncio.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Does nothing, unlike Google Mobile Ads, which loads a banner.
	 */
	public void loadAd(AdRequest request) {
	}
}
