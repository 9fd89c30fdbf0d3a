package com.dordanex.spotify.exceptions;

/**
 * The Spotify login was cancelled or gave no token.
 */
public class SpotifyLinkCancelled extends Exception {
}
