/*
 * An ImageView that holds a table of drawable ids and shows one of them by index, so callers
 * switch a tile's state with a small number.
 */
package kr.norsalor.android.robocon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageTile extends ImageView
{
	protected int[] mResIds;
	
	public ImageTile(Context context)
	{
		super(context);
	}

	public ImageTile(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public ImageTile(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	
	void setImageResources( int[] resIds )
	{
		mResIds = resIds;
	}

	void setImage( int num )
	{
		// setImageResources must be called first, and num must be a valid index into that array.
		setImageResource( mResIds[num] );
	}

}
