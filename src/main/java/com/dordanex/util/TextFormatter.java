package com.dordanex.util;

import android.content.Context;

import com.antfluence.fortfestival.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Text helpers for dates, prices, discounts, durations and display strings.
 */
public class TextFormatter {

	public String formatDate(Date date, String format) {
		return new SimpleDateFormat(format).format(date);
	}

	/**
	 * A day heading (weekday, day and month) in the device's locale.
	 */
	public String formatDate(Date date, Context context) {
		return normalizeText(android.text.format.DateUtils.formatDateTime(context, date.getTime(),
				android.text.format.DateUtils.FORMAT_SHOW_WEEKDAY | android.text.format.DateUtils.FORMAT_SHOW_DATE
						| android.text.format.DateUtils.FORMAT_NO_YEAR));
	}

	public static Date parseDate(String date, String format) {
		return DateUtils.parseDate(date, format);
	}

	/**
	 * A missing, empty or zero price is free.
	 */
	public boolean isFreeValue(String value) {
		if (value == null || value.trim().isEmpty()) {
			return true;
		}
		try {
			return Double.parseDouble(value.trim()) == 0.0;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/**
	 * Whole prices print with no decimals and others with two, as Event.getEventPriceText does.
	 */
	public String formatPriceValue(Context context, double price) {
		NumberFormat numFormatter = DecimalFormat.getInstance();
		int digits = 0.0 != price % 1.0 ? 2 : 0;
		numFormatter.setMinimumFractionDigits(digits);
		numFormatter.setMaximumFractionDigits(digits);
		return context.getString(R.string.price_format, numFormatter.format(price));
	}

	/**
	 * A raw price string from the API; text that is not a number is shown as it is.
	 */
	public String formatPrice(Context context, String price) {
		try {
			return formatPriceValue(context, Double.parseDouble(price.trim()));
		} catch (NumberFormatException e) {
			return price;
		}
	}

	/**
	 * A percentage rounded to a whole number, e.g. 25.0 gives "-25%".
	 */
	public String formatDiscount(Context context, double discount) {
		return context.getString(R.string.discount_format, Math.round(discount));
	}

	/**
	 * Milliseconds as minutes and seconds, e.g. 95000 gives "1:35".
	 */
	public String formatDuration(int millis) {
		int totalSeconds = millis / 1000;
		return String.format(Locale.getDefault(), "%d:%02d", totalSeconds / 60, totalSeconds % 60);
	}

	/**
	 * Capitalises the first letter, so that formatted month and weekday names start upper-case.
	 */
	public String normalizeText(String text) {
		if (text == null || text.isEmpty()) {
			return text;
		}
		return text.substring(0, 1).toUpperCase(Locale.getDefault()) + text.substring(1);
	}

	public String join(String separator, List<String> parts) {
		StringBuilder builder = new StringBuilder();
		for (String part : parts) {
			if (builder.length() > 0) {
				builder.append(separator);
			}
			builder.append(part);
		}
		return builder.toString();
	}

	/**
	 * URL-encodes a map as "key=value&key=value". A null map gives an empty string.
	 */
	public static String toQueryString(Map<String, String> arguments) {
		StringBuilder builder = new StringBuilder();
		if (arguments == null) {
			return "";
		}
		try {
			for (Map.Entry<String, String> entry : arguments.entrySet()) {
				if (builder.length() > 0) {
					builder.append('&');
				}
				builder.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
		return builder.toString();
	}
}
