package app.video.ffmpeg;

/**
 * Turns paths and encoding settings into one command string.
 */
public interface CommandBuilder {

    /**
     * 构建命令集合
     * @param input 输入路径
     * @param output 输出路径
     * @param transform 变换参数
     * @param resolution 分辨率
     * @param bitrate 码率
     * @param fps 帧率
     */
     String buildCommand(String input, String output, String transform, String resolution, String bitrate, String fps);
}
