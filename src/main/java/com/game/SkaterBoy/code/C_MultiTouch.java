/*
 * Collects touch input on the event thread into per-pointer "new" buffers and hands a stable copy
 * to the game loop. onTouchEvent routes each MotionEvent through the multi- or single-touch
 * handler, which turns it into down, up or move calls keyed by slot. Those calls convert
 * coordinates with Gbd.touchScaler and write into the newDown*, newUp* and newMove* arrays.
 * swapBuffers copies them into the down*, up* and move* arrays the getters read, then clears the
 * new side. onTouchEvent and swapBuffers are both synchronized on the instance, so a swap never
 * sees half an event; call swapBuffers once per frame before reading.
 */
package com.game.SkaterBoy.code;

import android.view.MotionEvent;

import com.dalretec.gbd.Gbd;

public class C_MultiTouch {
	/**
	 * Static, so shared by every instance; the constructor resets both to 0.
	 */
	public static int screenOffsetX = 0;
	public static int screenOffsetY = 0;
	
	private int touchState = 0;
	public boolean multiTouch;
	
	/**
	 * Slot-indexed buffers: slot i holds pointer i, and an id of -1 marks a slot with nothing new
	 * since the last swap.
	 */
	public int[] newDownIds;
	public int[] newDownX;
	public int[] newDownY;
    public int downCount;
    public int[] downIds;
    public int[] downX;
    public int[] downY;
    public int lastTouchSlot;	
	public int lastTouchCount;
	
    public int[] newUpIds;
    public int[] newUpX;
    public int[] newUpY;
    public int upCount;
    public int[] upIds;
    public int[] upX;
    public int[] upY;
    
    public boolean anyMoved;
    public int[] newMoveIds;
    public int[] newMoveCounts;
    /**
     * Up to 10 move samples per slot per frame; newMoveCounts[i] gives how many of them are
     * filled.
     */
    public int[][] newMoveXs;
    public int[][] newMoveYs;
    public int[] moveIds;
    public int[] moveCounts;
    public int[][] moveXs;
    public int[][] moveYs;

    public static void SetScreenOffset(int offsetX, int offsetY) {
        screenOffsetX = offsetX;
        screenOffsetY = offsetY;
    }
    
    public C_MultiTouch() {
        super();
        initState();
        SetScreenOffset(0, 0);
    }
    
    public final void disableMultiTouch() {
    	multiTouch = false;
    }
    
    public final void enableMultiTouch() {
    	multiTouch = true;
    }
    
    /**
     * Single-touch mode maps every pointer to slot 0. With several fingers down, the last pointer
     * index processed overwrites the others, and during a move each pointer appends its own sample
     * to slot 0.
     */
    protected final void handleSingleTouch(MotionEvent event) {
        int pointerCount = C_MotionEventWrapper.getPointerCount(event);
        int action = event.getAction();
        for (int i = 0; i < pointerCount; i++) {
            float x = C_MotionEventWrapper.getX(event, i);
            float y = C_MotionEventWrapper.getY(event, i);
            int xInt = (int) x;
            int yInt = (int) y;
            // ACTION_MASK strips the pointer index bits so the switch sees the bare action.
            switch(action&MotionEvent.ACTION_MASK){
                case MotionEvent.ACTION_DOWN:
                    onPointerDown(xInt, yInt, pointerCount, 0);
                    break;
                case MotionEvent.ACTION_UP:
                    onPointerUp(xInt, yInt, pointerCount, 0);
                    break;
                case MotionEvent.ACTION_MOVE:
                    onPointerMove(xInt, yInt, pointerCount, 0);
                	break;
                case MotionEvent.ACTION_POINTER_DOWN:
                	// For a secondary pointer the index sits in the action bits: for action
                	// 0x0105, (0x0105 & 0xFF00) >> 8 = 1, so only the pointer at index 1 is
                	// recorded and the unchanged pointers are skipped.
                	if (((action&MotionEvent.ACTION_POINTER_INDEX_MASK)>>MotionEvent.ACTION_POINTER_INDEX_SHIFT) == i)
                		onPointerDown(xInt, yInt, pointerCount, 0);
                	break;
                case MotionEvent.ACTION_POINTER_UP:
                	if (((action&MotionEvent.ACTION_POINTER_INDEX_MASK)>>MotionEvent.ACTION_POINTER_INDEX_SHIFT) == i)
                		onPointerUp(xInt, yInt, pointerCount, 0);
                	break;
            }
        }        
    }
    
    /**
     * Multi-touch mode uses the pointer id as the slot. The id stays the same for a finger while
     * it is down, even if other fingers lift and its index changes; ids 4 and above are dropped by
     * the pointer handlers.
     */
    protected final void handleMultiTouch(MotionEvent event) {
        int pointerCount = C_MotionEventWrapper.getPointerCount(event);
        int action = event.getAction();
        for (int i = 0; i < pointerCount; i++) {
            int id = C_MotionEventWrapper.getPointerId(event, i);
            float x = C_MotionEventWrapper.getX(event, i);
            float y = C_MotionEventWrapper.getY(event, i);
            int xInt = (int) x;
            int yInt = (int) y;
            switch(action&MotionEvent.ACTION_MASK){
                case MotionEvent.ACTION_DOWN:
                    onPointerDown(xInt, yInt, pointerCount, id);
                    break;
                case MotionEvent.ACTION_UP:
                    onPointerUp(xInt, yInt, pointerCount, id);
                    break;
                case MotionEvent.ACTION_MOVE:
                    onPointerMove(xInt, yInt, pointerCount, id);
                	break;
                case MotionEvent.ACTION_POINTER_DOWN:
                	if (((action&MotionEvent.ACTION_POINTER_INDEX_MASK)>>MotionEvent.ACTION_POINTER_INDEX_SHIFT) == i)
                		onPointerDown(xInt, yInt, pointerCount, id);
                	break;
                case MotionEvent.ACTION_POINTER_UP:
                	if (((action&MotionEvent.ACTION_POINTER_INDEX_MASK)>>MotionEvent.ACTION_POINTER_INDEX_SHIFT) == i)
                		onPointerUp(xInt, yInt, pointerCount, id);
                	break;
            }
        }
        
    }
    
    /**
     * The mode is read per event, so switching with enableMultiTouch or disableMultiTouch takes
     * effect from the next event.
     */
    public synchronized void onTouchEvent(MotionEvent event) {
    	if (multiTouch)
    		handleMultiTouch(event);
    	else
    		handleSingleTouch(event);    		
    }

    /**
     * Coordinates arrive as whole pixels and are mapped to game screen space here; a second down
     * on the same slot before a swap overwrites the first.
     */
    private void onPointerDown(float x, float y, int pointerCount, int pointerId) {
    	if (pointerId < 4) {
    		int xInt = Gbd.touchScaler.toScreenX(x);
    		int yInt = Gbd.touchScaler.toScreenY(y);
    		newDownIds[pointerId] = pointerId;
    		newDownX[pointerId] = xInt;
    		newDownY[pointerId] = yInt;
    	}
    }
    
    /**
     * Same slot rules as a down; an up and a down for one slot in one frame are both kept, in
     * separate buffers.
     */
    private void onPointerUp(float x, float y, int pointerCount, int pointerId) {
    	if (pointerId < 4) {
    		int xInt = Gbd.touchScaler.toScreenX(x);
    		int yInt = Gbd.touchScaler.toScreenY(y);
    		newUpIds[pointerId] = pointerId;
    		newUpX[pointerId] = xInt;
    		newUpY[pointerId] = yInt;
    	}
    }
    
    private void onPointerMove(float x, float y, int pointerCount, int pointerId) {
    	if (pointerId < 4) {
    		int xInt = Gbd.touchScaler.toScreenX(x);
    		int yInt = Gbd.touchScaler.toScreenY(y);
    		newMoveIds[pointerId] = pointerId;
    		// Samples past the tenth in one frame are dropped, so the first ten are kept, not the
    		// latest.
    		if (newMoveCounts[pointerId] < 10) {
	    		newMoveXs[pointerId][newMoveCounts[pointerId]] = xInt;
	    		newMoveYs[pointerId][newMoveCounts[pointerId]] = yInt;
	    		newMoveCounts[pointerId]++;
    		}
    	}
    }

    /**
     * Starts in multi-touch mode with every buffer empty. Until the first swapBuffers, upIds and
     * moveIds read 0 rather than -1.
     */
    private void initState() {
    	multiTouch = true;
        lastTouchSlot = 0;

        newDownIds = new int[4];
        newDownX = new int[4];
        newDownY = new int[4];
        downCount = 0;
        downIds = new int[4];
        downX = new int[4];
        downY = new int[4];
        lastTouchCount = 0;

        newUpIds = new int[4];
        newUpX = new int[4];
        newUpY = new int[4];
        upCount = 0;
        upIds = new int[4];
        upX = new int[4];
        upY = new int[4];

        newMoveIds = new int[4];
        newMoveCounts = new int[4];
        newMoveXs = new int[4][10];
        newMoveYs = new int[4][10];
        moveIds = new int[4];
        moveCounts = new int[4];
        moveXs = new int[4][10];
        moveYs = new int[4][10];
        anyMoved = false;
        
        for (int i = 0; i < 4; i++) {
            newDownIds[i]      = -1;
            newDownX[i]         = 0;
            newDownY[i]         = 0;
            downIds[i]      = -1;
            downX[i]         = 0;
            downY[i]         = 0;

            newUpIds[i]      = -1;
            newUpX[i]         = 0;
            newUpY[i]         = 0;
            upIds[i]          = 0;
            upX[i]             = 0;
            upY[i]             = 0;

            newMoveIds[i] = -1;
            newMoveCounts[i] = 0;
            moveIds[i] = 0;
            moveCounts[i] = 0;
            for (int j = 0; j < 10; j++) {
            	newMoveXs[i][j] = 0;
            	newMoveYs[i][j] = 0;
            	moveXs[i][j] = 0;
            	moveYs[i][j] = 0;
            }
        }
    }

    /**
     * Publishes one frame of input. For each kind the new id is copied, counted if it is not -1,
     * then reset to -1. The coordinates stay behind but are only meaningful while the id is set.
     * Example: downs on slots 0 and 2 give downCount 2 and downIds {0, -1, 2, -1}, so readers must
     * scan all four slots, not the first downCount.
     */
    public synchronized void swapBuffers() {
        downCount = 0;
        for (int touch = 0; touch < 4; touch++) {
            if (newDownIds[touch] != -1) {
            	downCount++;
            }
            downIds[touch] = newDownIds[touch];
            downX[touch] = newDownX[touch];
            downY[touch] = newDownY[touch];
            newDownIds[touch] = -1;
        }
        upCount = 0;
        for (int touch = 0; touch < 4; touch++) {
            if (newUpIds[touch] != -1) {
            	upCount++;
            }
            upIds[touch] = newUpIds[touch];
            upX[touch] = newUpX[touch];
            upY[touch] = newUpY[touch];
            newUpIds[touch] = -1;
        }
        anyMoved = false;
        for (int touch = 0; touch < 4; touch++) {
            if (newMoveIds[touch] != -1) {
            	anyMoved = true;
            }
            moveIds[touch] = newMoveIds[touch];
            if (newMoveIds[touch] != -1) {
            	anyMoved = true;
            }
            // All ten samples are copied regardless of count, so entries past moveCounts[touch]
            // hold data from earlier frames; read only the first moveCounts[touch].
            for (int j = 0; j < 10; j++) {
            	moveXs[touch][j] = newMoveXs[touch][j];
            	moveYs[touch][j] = newMoveYs[touch][j];
            }
            moveCounts[touch] = newMoveCounts[touch];
            newMoveCounts[touch] = 0;
            newMoveIds[touch] = -1;
        }        
    }
    
    /**
     * Slots 4 and above return 0 instead of throwing; the up getters follow the same rule.
     */
    public int getDownId(int touch) {
    	int ret = 0;
    	if (touch < 4) {
    		ret = downIds[touch];
    	}
    	return ret;
    }

    public int getDownX(int touch) {
    	int ret = 0;
    	if (touch < 4) {
    		ret = downX[touch];
    	}
    	return ret;
    }

    public int getDownY(int touch) {
    	int ret = 0;
    	if (touch < 4) {
    		ret = downY[touch];
    	}
    	return ret;
    }

    public int getUpId(int touch) {
    	int ret = 0;
    	if (touch < 4) {
    		ret = upIds[touch];
    	}
    	return ret;
    }

    public int getUpX(int touch) {
    	int ret = 0;
    	if (touch < 4) {
    		ret = upX[touch];
    	}
    	return ret;
    }

    public int getUpY(int touch) {
    	int ret = 0;
    	if (touch < 4) {
    		ret = upY[touch];
    	}
    	return ret;
    }

    /**
     * No range check here: touch must be 0-3 and j 0-9, or the array access throws.
     */
    public int getMoveId(int touch) {
    	int ret = moveIds[touch];
    	return ret;
    }
    
    public int getMoveX(int touch, int j) {
    	int ret = moveXs[touch][j];
    	return ret;
    }
    
    public int getMoveY(int touch, int j) {
    	int ret = moveYs[touch][j];
    	return ret;
    }
}
