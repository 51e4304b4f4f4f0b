package com.quaralio.djjoan.phonemidea;

import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.AlphabetIndexer;

public class MusicAlphabetIndexer extends AlphabetIndexer {
	@SuppressWarnings({"unused", "deprecation"})
	public MusicAlphabetIndexer(Cursor cursor, int sortedColumnIndex, CharSequence alphabet) {
		super(cursor, sortedColumnIndex, alphabet);
	}

	/**
	 * Matching compares the media key of the word with the raw letter, not the letter's key;
	 * ordering otherwise follows media key order.
	 */
	@Override
	protected int compare(String word, String letter) {
		// compare by media keys; a word counts as matching when its key starts with the letter
		String keyForWord = MediaStore.Audio.keyFor(word);
		String keyForLetter = MediaStore.Audio.keyFor(letter);
		if (keyForWord.startsWith(letter)) {
			return 0;
		} else {
			return keyForWord.compareTo(keyForLetter);
		}
	}
	
	
	
}
