package utils;

public class DebugLog {    /* common class to print log for debugging purpose  */
	
	
	/**
	 * Writes to standard output rather than Log. The added "\n" leaves a blank line after each
	 * message.
	 */
	public static void print(String value){
		System.out.println(value + "\n");
	}

}
