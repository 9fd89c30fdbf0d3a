package com.dordanex.spotify.exceptions;

/**
 * The Spotify login answered with an error.
 */
public class SpotifyLinkError extends Exception {
}
