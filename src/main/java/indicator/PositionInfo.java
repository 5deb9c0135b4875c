package indicator;


public class PositionInfo {
}
