[{"name": "cnn", "icon": "http://127.0.0.1:8002/images/site.png", "url": "http://www.cnn.com/"},
 {"name": "wikipedia", "icon": "http://127.0.0.1:8002/images/site.png", "url": "https://www.wikipedia.org/"},
 {"name": "weather", "icon": "http://127.0.0.1:8002/images/site.png", "url": "https://weather.com/"},
 {"name": "maps", "icon": "http://127.0.0.1:8002/images/site.png", "url": "https://www.openstreetmap.org/"}]
