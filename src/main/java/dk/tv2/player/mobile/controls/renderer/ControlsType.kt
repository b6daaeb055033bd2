/*
 * Lists the kinds of controls a renderer can be asked to show.
 */
package dk.tv2.player.mobile.controls.renderer

enum class ControlsType { Controls, Episodes, NextVideo }
