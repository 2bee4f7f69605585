package app.meeting
