/*
 * Pattern viewer that steps through the ChessboardSizeV2 sizes and hands drawing to a
 * ChessboardLayer renderer, translating each size into ChessboardSize's index. After each
 * selection it reports the current index to the listener.
 */
package com.evnoza.pattern;

import android.app.Activity;

public final class ChessboardPattern extends BasePatternViewer {
	private ChessboardSizeV2 boardSize = ChessboardSizeV2.chessboard_8;

	public ChessboardPattern(Activity activity, PatternListener listener) {
		super(activity, listener);
	}

	@Override
	public final int getCount() {
		return ChessboardSizeV2.values().length;
	}

	@Override
	protected final void setPatternIndex(int patternIndex) {
		// Out-of-range indexes are clamped: -1 becomes 0, and any index past the end becomes the
		// last size.
		if (patternIndex >= ChessboardSizeV2.values().length) {
			patternIndex = ChessboardSizeV2.values().length - 1;
		} else if (patternIndex <= 0) {
			patternIndex = 0;
		}

		this.boardSize = ChessboardSizeV2.values()[patternIndex];

		switch (this.boardSize) {
		case chessboard_8:
		case chessboard_16:
		case chessboard_32:
		case chessboard_64:
		case chessboard_128:
		case chessboard_custom:
			// A renderer of another type is released and replaced, while an existing
			// ChessboardLayer is reused.
			if (this.renderer != null && !(this.renderer instanceof ChessboardLayer)) {
				this.renderer.release();
				this.renderer = null;
			}
			if (this.renderer == null) {
				this.renderer = new ChessboardLayer(getActivity(), getListener());
			}

			// Map the selected size onto the renderer's size list
			int rendererIndex = ChessboardSizeV2.chessboard_8.ordinal();
			// Maps by constant name, so the index sent to the renderer follows ChessboardSize's
			// own order, not the V2 ordinal.
			switch (this.boardSize) {
			case chessboard_8:
				rendererIndex = ChessboardSize.chessboard_8.ordinal();
				break;
			case chessboard_16:
				rendererIndex = ChessboardSize.chessboard_16.ordinal();
				break;
			case chessboard_32:
				rendererIndex = ChessboardSize.chessboard_32.ordinal();
				break;
			case chessboard_64:
				rendererIndex = ChessboardSize.chessboard_64.ordinal();
				break;
			case chessboard_128:
				rendererIndex = ChessboardSize.chessboard_128.ordinal();
				break;
			case chessboard_custom:
				rendererIndex = ChessboardSize.chessboard_custom.ordinal();
				break;
			}

			this.renderer.setPatternIndex(rendererIndex);
		}

		PatternListener listener = getListener();
		// No notification is sent without a listener or a context.
		if ((listener != null) && (getContext() != null))
			listener.onIndexChanged(getCurrentIndex());
	}

	@Override
	public final int getPatternIndex() {
		// Comes from the clamped boardSize, so after an out-of-range request it can differ from
		// the index that was asked for.
		int patternIndex = this.boardSize.ordinal();
		return patternIndex;
	}

	@Override
	public final void release() {
		super.release();
	}
}
