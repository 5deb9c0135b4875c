package adapter;

public class NoticeZqAdapter {
}
