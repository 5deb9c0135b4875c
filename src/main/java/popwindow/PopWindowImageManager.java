package popwindow;


public class PopWindowImageManager {
}
