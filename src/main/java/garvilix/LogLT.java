package garvilix;

import garvilix.list.ImageList;

/**
 * Logo screen (ST_LOGLT = 14): LogP with the langtian logo.
 */
public class LogLT extends LogP {
	public LogLT() {
		super(ImageList.IMG_LANGTIAN);
	}
}
