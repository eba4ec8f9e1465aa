/*
 * Declares an empty package-private class with a no-argument constructor.
 */
package com.solvivan.Video_List;

class EmptyMarker  {

	public EmptyMarker(){
		
	}
	
}
