package com.quaralio.djjoan.Model;

/**
 * Reply type of APIService.GetVideoApi (EmbeddedVideo/); nothing reads from it.
 */
public class Video {
}
