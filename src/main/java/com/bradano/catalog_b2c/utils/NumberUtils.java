/*
 * Formats prices, percentages, discounts and weights as display strings using shared DecimalFormat
 * instances; the price and weight formats use a dot decimal separator, and the others use the
 * default locale's symbols.
 */
package com.bradano.catalog_b2c.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class NumberUtils {
	
	private static final DecimalFormat TWO_DIGIT_EXTENSIBLE_FOUR = new DecimalFormat( "###,##0.00##" );
	private static final DecimalFormat TWO_DIGIT = new DecimalFormat( "###,##0.00" );
	private static final DecimalFormat PRICE_FORMAT = new DecimalFormat("0.##");
	private static final DecimalFormat WEIGHT_FORMAT = new DecimalFormat("0.##");
	private static final DecimalFormat PERCENT_FORMAT = new DecimalFormat("0.##");
	
	private static final String GRAM = "g";
	private static final String KILOGRAM = "kg";
	
	private static final DecimalFormatSymbols DOT_DECIMAL_SYMBOLS = new DecimalFormatSymbols();
	private static final NumberUtils _instance = new NumberUtils();
	
	public static NumberUtils getInstance() {
		return _instance;
	}
	
	/**
	 * Runs while the static _instance is initialised, which is after the formats and
	 * DOT_DECIMAL_SYMBOLS because Java initialises static fields in order; moving _instance above
	 * them would leave them null here.
	 */
	private NumberUtils() {
		
		DOT_DECIMAL_SYMBOLS.setDecimalSeparator('.');
		
		PRICE_FORMAT.setDecimalFormatSymbols(DOT_DECIMAL_SYMBOLS);
		WEIGHT_FORMAT.setDecimalFormatSymbols(DOT_DECIMAL_SYMBOLS);
	}
	
	/**
	 * Zero or negative values give "NC" unless forceDisplayNull is set. In an English locale
	 * 1234.5 gives "1,234.50 €", and extended keeps up to four decimals, so 1.23456 gives "1.2346
	 * €".
	 */
	public String getFormattedPriceSmall(double value, boolean forceDisplayNull, boolean extended) {

		if ( ( value > 0.0 ) || ( forceDisplayNull ) ) {
			return String.format(
					"%s \u20ac",
					(extended ? TWO_DIGIT_EXTENSIBLE_FOUR : TWO_DIGIT).format(value) );
		}
		return "NC";
	}

	public String getFormattedPriceSmallToFour( float value ) {
		return ( getFormattedPriceSmall( value, false, true ) );
	}

	public String getFormattedPriceSmall( double value ) {
		return ( getFormattedPriceSmall( value, false, false ) );
	}

	public String getFormattedPercent( float value ) {
		return String.format("%s%%", PERCENT_FORMAT.format(value));
	}

	public String formatTwoDigits( float value ) {
		return ( TWO_DIGIT_EXTENSIBLE_FOUR.format ( value ) );
	}
	
	public String fomatDiscount( Float value ) {
		return ( PRICE_FORMAT.format ( value ) );
	}
	
	/**
	 * Weights of 1000 g and above switch to kilograms: 1500 gives "1.5 kg", 250 gives "250 g", and
	 * null gives an empty string.
	 */
	public String formatWeight( Float weightInGram ) {
		
		if ( weightInGram != null ) { 
			String formatedWeight;
			String weightUnit;
			
			if ( weightInGram >= 1000 ) {
				float weightKg = ( weightInGram.floatValue() ) / 1000f;
				
				formatedWeight = WEIGHT_FORMAT.format( weightKg );
				weightUnit = KILOGRAM;
			} else {
				formatedWeight = WEIGHT_FORMAT.format( weightInGram );
				weightUnit = GRAM;
			}
			
			return ( String.format("%s %s", formatedWeight, weightUnit ) );
		}
		
		return ( "" );
	}
}
