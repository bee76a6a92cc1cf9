package i.f.a.wheel;

/**
 * 允许 WheelView 使用任意 Item。自定义只需要返回一个 String 标签即可。
 */
public interface WheelItem {

    /**
     * 获取标签文字
     */
    public String getLabel();
}
