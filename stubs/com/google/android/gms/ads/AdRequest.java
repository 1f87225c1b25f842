/*
 * Stand-in de la peticion de anuncio de Google Mobile Ads: solo lo que la app llama,
 * new AdRequest.Builder().build().
 */
package com.google.android.gms.ads;

public class AdRequest {

	public static class Builder {

		public AdRequest build() {
			return new AdRequest();
		}
	}
}
